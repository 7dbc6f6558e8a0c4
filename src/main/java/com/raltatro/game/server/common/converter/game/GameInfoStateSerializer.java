package com.raltatro.game.server.common.converter.game;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.raltatro.game.server.common.model.GameInfoState;

import java.io.IOException;

/**
 * Writes the game info state as an object with its code and display text, like the other state
 * serializers.
 */
public class GameInfoStateSerializer extends JsonSerializer<GameInfoState> {
    @Override
    public void serialize(GameInfoState gameInfoState, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeStartObject();
        jsonGenerator.writeFieldName("code");
        jsonGenerator.writeString(gameInfoState.getCode());
        jsonGenerator.writeFieldName("displayText");
        jsonGenerator.writeString(gameInfoState.getDisplayText());
        jsonGenerator.writeEndObject();
    }
}
