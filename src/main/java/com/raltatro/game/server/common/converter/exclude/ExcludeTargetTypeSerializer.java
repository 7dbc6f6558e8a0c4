/*
 * Writes an ExcludeTargetType for Jackson as a JSON object that carries both its code and its
 * display message, in the same shape as ExcludeStateTypeSerializer.
 */
package com.raltatro.game.server.common.converter.exclude;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.raltatro.game.server.common.model.type.ExcludeTargetType;

import java.io.IOException;

public class ExcludeTargetTypeSerializer extends JsonSerializer<ExcludeTargetType> {
    @Override
    public void serialize(ExcludeTargetType value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // Yields {"code": getValue(), "displayText": getMessage()}; start and end calls must stay
        // paired or the generator is left with an unclosed object.
        gen.writeStartObject();
        gen.writeFieldName("code");
        gen.writeString(value.getValue());
        gen.writeFieldName("displayText");
        gen.writeString(value.getMessage());
        gen.writeEndObject();
    }
}
