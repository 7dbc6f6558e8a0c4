/*
 * Writes a ResponseStateCode for Jackson as one plain JSON string rather than as an object with
 * fields.
 */
package com.raltatro.game.server.common.converter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.raltatro.game.server.common.model.ResponseStateCode;

import java.io.IOException;

public class ResponseStateCodeSerialize extends JsonSerializer<ResponseStateCode> {
    @Override
    public void serialize(ResponseStateCode responseStateCode, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        // Whatever getValue() returns is written in its toString() form inside quotes, so a null
        // value throws here.
        jsonGenerator.writeString(responseStateCode.getValue().toString());
    }
}
