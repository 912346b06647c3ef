/*
 * Unit tests for the update factories, for getType deriving an update's kind from its class, and
 * for Variant equality and text.
 */
package kz.evvanix.json_update;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class JsonUpdateTest {

  /**
   * A subclass whose simple name matches no update type, used to make getType fail.
   */
  static class JsonUpdateMove extends JsonUpdate {}

  @Test
  void factories() {
    // A raw value is wrapped in a Variant, while a Variant passed in is kept as the same instance
    // rather than wrapped twice.
    assertEquals(Variant.of(5), JsonUpdateSet.of("a", 5).value);
    Variant v = Variant.of("x");
    assertSame(v, JsonUpdateSet.of("a", v).value);
    // Null gives a Variant holding null, not a null Variant.
    assertNull(JsonUpdateSet.of("a", null).value.value);

    List<JsonUpdate> source = new ArrayList<>(List.of(JsonUpdateUnset.of("c")));
    JsonUpdateGroup group = JsonUpdateGroup.of(source);
    // Clearing the source list after building the group must leave the group's list unchanged.
    source.clear();
    assertEquals(List.of(JsonUpdateUnset.of("c")), group.list);
    assertThrows(NullPointerException.class, () -> JsonUpdateGroup.of(null));
  }

  @Test
  void getType() {
    assertEquals(JsonUpdateType.Set, JsonUpdateSet.of("a", 1).getType());
    assertEquals(JsonUpdateType.Unset, JsonUpdateUnset.of("a").getType());
    assertEquals(JsonUpdateType.Group, JsonUpdateGroup.of(List.of()).getType());
    // An anonymous subclass has no usable class name, and getType reports it with this message.
    RuntimeException e = assertThrows(RuntimeException.class, () -> new JsonUpdate() {}.getType());
    assertTrue(e.getMessage().contains("Illegal class name"));
    assertThrows(IllegalArgumentException.class, () -> new JsonUpdateMove().getType());
  }

  @Test
  void variant() {
    // A Variant equals another Variant with an equal value but not the bare value itself.
    assertTrue(Variant.of(5).equals(Variant.of(5)) && !Variant.of(5).equals(5));
    assertEquals("V{Integer:5}", Variant.of(5).toString());
    assertEquals("V{}", Variant.of(null).toString());
  }
}
