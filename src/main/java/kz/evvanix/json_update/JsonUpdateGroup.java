/*
 * Composite update holding an ordered list of other updates, which may themselves be groups,
 * stored under the discriminator "Group".
 */
package kz.evvanix.json_update;

import java.util.ArrayList;
import java.util.Collection;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import org.bson.codecs.pojo.annotations.BsonDiscriminator;

@EqualsAndHashCode
@ToString
@BsonDiscriminator(key = JsonUpdate.TYPE, value = "Group")
public class JsonUpdateGroup extends JsonUpdate {

  public ArrayList<JsonUpdate> list = new ArrayList<>();

  /**
   * Copies the elements into a new group in the collection's iteration order.
   */
  public static JsonUpdateGroup of(Collection<JsonUpdate> list) {
    JsonUpdateGroup ret = new JsonUpdateGroup();
    ret.list.addAll(list);
    return ret;
  }

}
