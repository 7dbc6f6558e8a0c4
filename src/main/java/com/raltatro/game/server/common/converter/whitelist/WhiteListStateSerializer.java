/*
 * Jackson serializer writing a WhiteListState as a two-field JSON object rather than a bare value.
 */
package com.raltatro.game.server.common.converter.whitelist;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.raltatro.game.server.common.model.WhiteListState;

import java.io.IOException;

/**
 * Writes the white list state as an object with its code and display text, like UserStateSerializer.
 */
public class WhiteListStateSerializer extends JsonSerializer<WhiteListState> {
    @Override
    public void serialize(WhiteListState whiteListState, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeStartObject();
        jsonGenerator.writeFieldName("code");
        // code comes from getValue and displayText from getMessage, giving {"code":...,
        // "displayText":...} in that field order.
        jsonGenerator.writeString(whiteListState.getValue());
        jsonGenerator.writeFieldName("displayText");
        jsonGenerator.writeString(whiteListState.getMessage());
        jsonGenerator.writeEndObject();
    }
}
