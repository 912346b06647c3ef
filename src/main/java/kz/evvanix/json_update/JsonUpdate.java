/*
 * Abstract base for JSON document updates, written by Jackson and the BSON codec with a "type"
 * property that names the subclass as Group, Set or Unset. getType works out the same kind from
 * the runtime class name, so subclass names and JsonUpdateType constants must stay in step.
 */
package kz.evvanix.json_update;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import org.bson.codecs.pojo.annotations.BsonDiscriminator;

/**
 * Записывается в базу так:
 * тип обновления (обязательное поле)
 * и далее поля разные
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type"
)
@JsonSubTypes({
  @JsonSubTypes.Type(value = JsonUpdateGroup.class, name = "Group"),
  @JsonSubTypes.Type(value = JsonUpdateSet.class, name = "Set"),
  @JsonSubTypes.Type(value = JsonUpdateUnset.class, name = "Unset"),
})
@BsonDiscriminator(key = JsonUpdate.TYPE)
public abstract class JsonUpdate {

  // Hidden from Jackson so the derived kind isn't written beside the "type" discriminator
  // property.
  @JsonIgnore
  public JsonUpdateType getType() {

    String simpleName = getClass().getSimpleName();

    String topSimpleName = JsonUpdate.class.getSimpleName();

    if (!simpleName.startsWith(topSimpleName)) {
      throw new RuntimeException("z0kvLDa1xa :: Illegal class name " + simpleName + " - it MUST be started with " + topSimpleName);
    }

    // E.g. JsonUpdateSet loses the prefix JsonUpdate, leaving Set, which valueOf maps to
    // JsonUpdateType.Set; a remainder with no matching constant makes valueOf throw
    // IllegalArgumentException.
    String restName = simpleName.substring(topSimpleName.length());

    return JsonUpdateType.valueOf(restName);
  }

  public static final String TYPE = "type";
}
