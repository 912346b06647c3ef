/*
 * Pins the exact stored shape of a sample update group in JSON and in BSON, with a type field, a
 * dotPath and the value written bare, and checks that both forms read back equal. Whole commands
 * are round-tripped too and compared field by field.
 */
package kz.evvanix.json_update;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.Date;
import java.util.List;
import org.bson.BsonDocument;
import org.junit.jupiter.api.Test;

class StoredFormsTest {

  /**
   * Mixes an int value, a string value and an Unset, so both value kinds and an update without a
   * value appear in the stored forms.
   */
  static final JsonUpdateGroup group = JsonUpdateGroup.of(
    List.of(JsonUpdateSet.of("a.b", 5), JsonUpdateSet.of("s", "x"), JsonUpdateUnset.of("c")));

  static UpdateCmd cmd() {
    UpdateCmd cmd = new UpdateCmd();
    cmd.name = "n";
    cmd.forward = group;
    cmd.backward = JsonUpdateUnset.of("a.b");
    // A fixed instant keeps the command repeatable, and whole milliseconds survive both the JSON
    // and the BSON forms.
    cmd.createdAt = new Date(1000);
    return cmd;
  }

  /**
   * Compares the four fields as one list, so a single failure shows every mismatching field
   * without relying on UpdateCmd's own equals.
   */
  static void assertSameCmd(UpdateCmd expected, UpdateCmd actual) {
    assertEquals(List.of(expected.name, expected.forward, expected.backward, expected.createdAt),
      List.of(actual.name, actual.forward, actual.backward, actual.createdAt));
  }

  @Test
  void json() throws Exception {
    ObjectMapper mapper = new ObjectMapper();
    String json = mapper.writeValueAsString(group);
    assertEquals("{\"type\":\"Group\",\"list\":[{\"type\":\"Set\",\"dotPath\":\"a.b\",\"value\":5},"
      + "{\"type\":\"Set\",\"dotPath\":\"s\",\"value\":\"x\"},{\"type\":\"Unset\",\"dotPath\":\"c\"}]}", json);
    // Read through the base type, the type field alone must pick each subclass.
    assertEquals(group, mapper.readValue(json, JsonUpdate.class));
    assertSameCmd(cmd(), mapper.readValue(mapper.writeValueAsString(cmd()), UpdateCmd.class));
  }

  @Test
  void bson() {
    BsonDocument doc = new BsonDocument();
    assertEquals(group, Example.bson(group, JsonUpdate.class, doc));
    assertEquals(BsonDocument.parse("{type: 'Group', list: [{type: 'Set', dotPath: 'a.b', value: 5},"
      + " {type: 'Set', dotPath: 's', value: 'x'}, {type: 'Unset', dotPath: 'c'}]}"), doc);
    // A list value is written as a BSON array and read back as a List, and it must equal the
    // original, with 1 and "x" restored as the same values.
    JsonUpdateSet list = JsonUpdateSet.of("l", List.of(1, "x"));
    assertEquals(list, Example.bson(list, JsonUpdate.class, new BsonDocument()));
    assertSameCmd(cmd(), Example.bson(cmd(), UpdateCmd.class, new BsonDocument()));
  }
}
