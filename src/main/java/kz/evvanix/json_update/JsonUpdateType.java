package kz.evvanix.json_update;

/**
 * Constant names must equal the subclass name suffixes that getType reads.
 */
public enum JsonUpdateType {
  Set, //set value for dotPath
  Unset, //unset value for dotPath
  Group, //just group of updates
}
