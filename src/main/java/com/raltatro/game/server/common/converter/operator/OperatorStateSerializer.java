/*
 * Jackson serializer writing an OperatorState as a two-field JSON object rather than a bare value.
 */
package com.raltatro.game.server.common.converter.operator;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.raltatro.game.server.common.model.OperatorState;

import java.io.IOException;

/**
 * Writes the operator state as an object with its code and display text, like UserStateSerializer.
 */
public class OperatorStateSerializer extends JsonSerializer<OperatorState> {
    @Override
    public void serialize(OperatorState operatorState, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeStartObject();
        jsonGenerator.writeFieldName("code");
        // code comes from getValue and displayText from getMessage, giving {"code":...,
        // "displayText":...} in that field order.
        jsonGenerator.writeString(operatorState.getValue());
        jsonGenerator.writeFieldName("displayText");
        jsonGenerator.writeString(operatorState.getMessage());
        jsonGenerator.writeEndObject();
    }
}
