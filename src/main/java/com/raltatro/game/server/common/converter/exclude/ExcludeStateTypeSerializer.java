/*
 * Writes an ExcludeStateType for Jackson as a two-field JSON object, so clients get both the coded
 * value and its display message instead of one string.
 */
package com.raltatro.game.server.common.converter.exclude;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.raltatro.game.server.common.model.type.ExcludeStateType;

import java.io.IOException;

public class ExcludeStateTypeSerializer extends JsonSerializer<ExcludeStateType> {
    @Override
    public void serialize(ExcludeStateType value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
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
