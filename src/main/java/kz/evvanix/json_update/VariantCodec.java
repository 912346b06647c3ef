/*
 * Encodes a Variant to BSON by handing its wrapped value to the registry's codec for that value's
 * runtime class, and writes BSON null when nothing is wrapped. Decoding picks a Java class from
 * the current BSON type, decodes with that class's codec and wraps the result with Variant.of.
 * PROVIDER builds a codec bound to the registry that asks it, so nested values resolve through
 * that same registry.
 */
package kz.evvanix.json_update;

import lombok.RequiredArgsConstructor;
import org.bson.BsonReader;
import org.bson.BsonWriter;
import org.bson.codecs.BsonTypeClassMap;
import org.bson.codecs.Codec;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;
import org.bson.codecs.configuration.CodecProvider;
import org.bson.codecs.configuration.CodecRegistry;

/**
 * Writes a Variant to BSON as its bare value, as Variant does for JSON, and wraps it on reading.
 */
@RequiredArgsConstructor
@SuppressWarnings("unchecked")
public class VariantCodec implements Codec<Variant> {

  /**
   * Returns null for every class but Variant, so a combined registry goes on to its other
   * providers for those classes.
   */
  public static final CodecProvider PROVIDER = new CodecProvider() {
    @Override
    public <T> Codec<T> get(Class<T> clazz, CodecRegistry registry) {
      return clazz == Variant.class ? (Codec<T>) new VariantCodec(registry) : null;
    }
  };

  /**
   * Uses the driver's default type-to-class mapping, for example INT32 to Integer, STRING to
   * String and ARRAY to List.
   */
  private static final BsonTypeClassMap TYPES = new BsonTypeClassMap();

  private final CodecRegistry registry;

  @Override
  public void encode(BsonWriter writer, Variant variant, EncoderContext encoderContext) {
    if (variant.value == null) {
      writer.writeNull();
      return;
    }
    // Looks up the codec by runtime class, so Variant.of(5) is written through the Integer codec
    // as a bare int32.
    Codec<Object> codec = (Codec<Object>) registry.get(variant.value.getClass());
    encoderContext.encodeWithChildContext(codec, writer, variant.value);
  }

  @Override
  public Variant decode(BsonReader reader, DecoderContext decoderContext) {
    Class<?> clazz = TYPES.get(reader.getCurrentBsonType());
    return Variant.of(decoderContext.decodeWithChildContext(registry.get(clazz), reader));
  }

  @Override
  public Class<Variant> getEncoderClass() {
    return Variant.class;
  }
}
