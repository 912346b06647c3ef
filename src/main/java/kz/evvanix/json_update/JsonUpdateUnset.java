/*
 * Update that removes whatever is at a dot-separated path, stored under the discriminator "Unset".
 */
package kz.evvanix.json_update;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import org.bson.codecs.pojo.annotations.BsonDiscriminator;

@EqualsAndHashCode
@ToString
@BsonDiscriminator(key = JsonUpdate.TYPE, value = "Unset")
@AllArgsConstructor
@NoArgsConstructor
public class JsonUpdateUnset extends JsonUpdate {
  public String dotPath;

  /**
   * Goes through the all-args constructor, so dotPath is the only state set.
   */
  public static JsonUpdateUnset of(String dotPath) {
    return new JsonUpdateUnset(dotPath);
  }
}
