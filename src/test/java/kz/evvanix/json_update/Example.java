/*
 * Builds a sample UpdateCmd whose forward and backward groups undo each other and prints each
 * group's type with its members' types. It then writes the command to JSON with Jackson and reads
 * it back, and writes it to a BsonDocument and reads it back through one combined codec registry.
 * StoredFormsTest also calls the bson helper.
 */
package kz.evvanix.json_update;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.Date;
import java.util.List;
import org.bson.BsonDocument;
import org.bson.BsonDocumentReader;
import org.bson.BsonDocumentWriter;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;
import org.bson.codecs.configuration.CodecRegistries;
import org.bson.codecs.configuration.CodecRegistry;
import org.bson.codecs.pojo.PojoCodecProvider;
import org.bson.conversions.Bson;

// A caller's use of the library: a command written as JSON and as BSON and read back.
public class Example {

  /**
   * The driver's default codecs are listed first, so built-in types keep them. VariantCodec then
   * serves Variant values, and the POJO provider serves the three registered update classes and,
   * through automatic mode, other classes such as UpdateCmd.
   */
  static CodecRegistry registry() {
    return CodecRegistries.fromRegistries(Bson.DEFAULT_CODEC_REGISTRY, CodecRegistries.fromProviders(VariantCodec.PROVIDER,
      PojoCodecProvider.builder().register(JsonUpdateGroup.class, JsonUpdateSet.class, JsonUpdateUnset.class).automatic(true).build()));
  }

  /**
   * Encodes with the codec for the value's runtime class but decodes with the codec for clazz, so
   * a caller can read back through a base type such as JsonUpdate. It fills doc in place, and each
   * registry() call builds a new registry.
   */
  static <T> T bson(T value, Class<T> clazz, BsonDocument doc) {
    registry().get((Class<Object>) value.getClass()).encode(new BsonDocumentWriter(doc), value, EncoderContext.builder().build());
    return registry().get(clazz).decode(new BsonDocumentReader(doc), DecoderContext.builder().build());
  }

  public static void main(String[] args) throws Exception {
    UpdateCmd cmd = new UpdateCmd();
    cmd.name = "rename";
    cmd.forward = JsonUpdateGroup.of(List.of(JsonUpdateSet.of("user.name", "Ann"), JsonUpdateUnset.of("user.nick")));
    // Reverses forward: removes the name it set and puts the nickname back.
    cmd.backward = JsonUpdateGroup.of(List.of(JsonUpdateUnset.of("user.name"), JsonUpdateSet.of("user.nick", "an")));
    cmd.createdAt = new Date();
    // Prints "Group [Set, Unset]" and then "Group [Unset, Set]"; the cast holds because both
    // updates are groups.
    for (JsonUpdate update : List.of(cmd.forward, cmd.backward)) {
      System.out.println(update.getType() + " " + ((JsonUpdateGroup) update).list.stream().map(JsonUpdate::getType).toList());
    }

    ObjectMapper mapper = new ObjectMapper();
    String json = mapper.writeValueAsString(cmd);
    System.out.println(json + "\n" + mapper.readValue(json, UpdateCmd.class));

    BsonDocument doc = new BsonDocument();
    UpdateCmd back = bson(cmd, UpdateCmd.class, doc);
    System.out.println(doc + "\n" + back);
  }
}
