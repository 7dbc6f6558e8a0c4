/*
 * Jackson serializer writing a GameRoomStateType as a small JSON object instead of a plain value.
 */
package com.raltatro.game.server.common.converter.room;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.raltatro.game.server.common.model.type.GameRoomStateType;

import java.io.IOException;

/**
 * Writes the room state as an object with its code and display text.
 */
public class GameRoomStateSerializer extends JsonSerializer<GameRoomStateType> {
    @Override
    public void serialize(GameRoomStateType roomState, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeStartObject();
        jsonGenerator.writeFieldName("code");
        // Here the code is getCode and the display text is getDescription, written in that order
        // as "code" and "displayText".
        jsonGenerator.writeString(roomState.getCode());
        jsonGenerator.writeFieldName("displayText");
        jsonGenerator.writeString(roomState.getDescription());
        jsonGenerator.writeEndObject();
    }
}
