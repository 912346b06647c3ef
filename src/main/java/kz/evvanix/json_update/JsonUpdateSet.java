/*
 * Update that assigns a value at a dot-separated path, stored under the discriminator "Set" with
 * the value held in a Variant.
 */
package kz.evvanix.json_update;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import org.bson.codecs.pojo.annotations.BsonDiscriminator;

@EqualsAndHashCode
@ToString
@BsonDiscriminator(key = JsonUpdate.TYPE, value = "Set")
@NoArgsConstructor
public class JsonUpdateSet extends JsonUpdate {

  public String dotPath;

  public Variant value;

  public JsonUpdateSet(String dotPath, Object value) {
    this.dotPath = dotPath;
    // An existing Variant is kept as is rather than wrapped twice; any other value, null included,
    // gets a new Variant.
    this.value = value instanceof Variant ? (Variant) value : new Variant(value);
  }

  public static JsonUpdateSet of(String dotPath, Object value) {
    return new JsonUpdateSet(dotPath, value);
  }
}
