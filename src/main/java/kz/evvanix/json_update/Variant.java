/*
 * Wrapper around any value that Jackson writes as the bare value and rebuilds through of; equality
 * and hash come from the wrapped value.
 */
package kz.evvanix.json_update;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Objects;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class Variant {
  public final Object value;

  @Override
  public String toString() {
    // Shows the runtime type, e.g. an Integer 5 prints V{Integer:5}; null prints V{}.
    return value == null ? "V{}" : "V{" + value.getClass().getSimpleName() + ":" + value + "}";
  }

  @JsonCreator
  public static Variant of(Object value) {
    return new Variant(value);
  }

  @JsonValue
  public Object jsonValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    // Compares wrapped values; a raw object never matches, as it can't match back.
    return o instanceof Variant && Objects.equals(value, ((Variant) o).value);
  }

  @Override
  public int hashCode() {
    // Kept consistent with equals: equal wrapped values, or two nulls, give equal hashes.
    return value == null ? 0 : value.hashCode();
  }
}
