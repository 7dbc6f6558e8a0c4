/*
 * Writes a UserState for Jackson as a JSON object that holds both the coded value and the display
 * message, so a client can store the code and show the label.
 */
package com.raltatro.game.server.common.converter.user;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.raltatro.game.server.common.model.UserState;

import java.io.IOException;

public class UserStateSerializer extends JsonSerializer<UserState> {
    @Override
    public void serialize(UserState userState, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        // Yields {"code": getValue(), "displayText": getMessage()}; start and end calls must stay
        // paired or the generator is left with an unclosed object.
        jsonGenerator.writeStartObject();
        jsonGenerator.writeFieldName("code");
        jsonGenerator.writeString(userState.getValue());
        jsonGenerator.writeFieldName("displayText");
        jsonGenerator.writeString(userState.getMessage());
        jsonGenerator.writeEndObject();
    }
}
