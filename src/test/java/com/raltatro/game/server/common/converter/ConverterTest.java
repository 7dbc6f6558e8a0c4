/*
 * Round-trips each state enum through its Spring converters and checks its Jackson serializers. A
 * code-to-constant converter must give back every constant from its own code, and a description
 * converter must give the text the enum's own getter returns. The generic helper takes the
 * constants plus getter functions, so one loop serves every enum. A separate test records how each
 * lookup answers an unknown code, since some return null and some throw. Serializers are tried one
 * at a time on a bare ObjectMapper, and must each write a fixed JSON shape.
 */
package com.raltatro.game.server.common.converter;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.raltatro.game.server.common.converter.admin.AdminTypeToDescription;
import com.raltatro.game.server.common.converter.admin.CodeToAdminType;
import com.raltatro.game.server.common.converter.channel.*;
import com.raltatro.game.server.common.converter.exclude.*;
import com.raltatro.game.server.common.converter.game.CodeToGameInfoState;
import com.raltatro.game.server.common.converter.game.GameInfoStateSerializer;
import com.raltatro.game.server.common.converter.game.GameInfoStateToDescription;
import com.raltatro.game.server.common.converter.operator.CodeToOperatorState;
import com.raltatro.game.server.common.converter.operator.OperatorStateSerializer;
import com.raltatro.game.server.common.converter.operator.OperatorStateToDescription;
import com.raltatro.game.server.common.converter.room.*;
import com.raltatro.game.server.common.converter.user.CodeToUserState;
import com.raltatro.game.server.common.converter.user.UserStateSerializer;
import com.raltatro.game.server.common.converter.user.UserStateToDescription;
import com.raltatro.game.server.common.converter.whitelist.CodeToWhiteListState;
import com.raltatro.game.server.common.converter.whitelist.WhiteListStateSerializer;
import com.raltatro.game.server.common.converter.whitelist.WhiteListStateToDescription;
import com.raltatro.game.server.common.model.*;
import com.raltatro.game.server.common.model.type.*;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.springframework.core.convert.converter.Converter;

class ConverterTest {

    /** each constant comes back from its code, and turns into the text its class gives */
    private <E extends Enum<E>, T> void turnsEachCode(E[] values, Converter<String, E> toType, Function<E, String> code,
            Converter<E, T> toText, Function<E, T> text) {
        for (E value : values) {
            // assertSame holds because each enum constant is a single instance.
            assertSame(value, toType.convert(code.apply(value)));
            // Passing null converters skips the text check, as for ChannelStateType, which is
            // checked only from code to constant.
            if (toText != null) assertEquals(text.apply(value), toText.convert(value));
        }
    }

    @Test
    void codesTurnIntoStatesAndStatesIntoText() {
        // AdminType's code is not a String, so it is turned into text first, and its description
        // converter gives back the code itself.
        turnsEachCode(AdminType.values(), new CodeToAdminType(), t -> t.getCode().toString(), new AdminTypeToDescription(), AdminType::getCode);
        turnsEachCode(ChannelStateType.values(), new CodeToChannelState(), ChannelStateType::getValue, null, null);
        turnsEachCode(ChannelGamesStateType.values(), new CodeToChannelGamesState(), ChannelGamesStateType::getValue, new ChannelGamesStateToDescription(), ChannelGamesStateType::getDescription);
        turnsEachCode(ChannelOperatorStateType.values(), new CodeToChannelOperatorState(), ChannelOperatorStateType::getValue, new ChannelOperatorStateToDescription(), ChannelOperatorStateType::getDescription);
        // Both exclude description converters return the enum's value unchanged.
        turnsEachCode(ExcludeStateType.values(), new CodeToExcludeStateType(), ExcludeStateType::getValue, new ExcludeStateTypeToDescription(), ExcludeStateType::getValue);
        turnsEachCode(ExcludeTargetType.values(), new CodeToExcludeTargetType(), ExcludeTargetType::getValue, new ExcludeTargetTypeToDescription(), ExcludeTargetType::getValue);
        turnsEachCode(GameInfoState.values(), new CodeToGameInfoState(), GameInfoState::getCode, new GameInfoStateToDescription(), GameInfoState::getDisplayText);
        turnsEachCode(OperatorState.values(), new CodeToOperatorState(), OperatorState::getValue, new OperatorStateToDescription(), OperatorState::getMessage);
        // ChannelStateToDescription works on OperatorState and gives the same message as
        // OperatorStateToDescription.
        turnsEachCode(OperatorState.values(), new CodeToOperatorState(), OperatorState::getValue, new ChannelStateToDescription(), OperatorState::getMessage);
        turnsEachCode(GameRoomStateType.values(), new CodeToGameRoomState(), GameRoomStateType::getCode, new GameRoomStateToDescription(), GameRoomStateType::getDescription);
        // A second converter pair for GameRoomStateType must give the same results as the first
        // pair.
        turnsEachCode(GameRoomStateType.values(), new CodeToGameRoomSate(), GameRoomStateType::getCode, new GameRoomSateToDescription(), GameRoomStateType::getDescription);
        turnsEachCode(UserState.values(), new CodeToUserState(), UserState::getValue, new UserStateToDescription(), UserState::getMessage);
        turnsEachCode(WhiteListState.values(), new CodeToWhiteListState(), WhiteListState::getValue, new WhiteListStateToDescription(), WhiteListState::getMessage);
    }

    @Test
    void unknownCodesGiveNullOrThrowAsEachLookupDoes() {
        // The admin code is read as a number: an unknown number gives null, but a non-numeric code
        // throws NumberFormatException.
        assertNull(new CodeToAdminType().convert("7"));
        assertThrows(NumberFormatException.class, () -> new CodeToAdminType().convert("SUPER"));
        // The channel and user lookups return null for a code they do not know, and the game-info
        // lookup returns null for null.
        assertNull(new CodeToChannelState().convert("o"));
        assertNull(new CodeToUserState().convert("AVAILABLE"));
        assertNull(new CodeToGameInfoState().convert(null));
        // The room-state and exclude-target lookups throw IllegalArgumentException for an unknown
        // code instead of returning null.
        assertThrows(IllegalArgumentException.class, () -> new CodeToGameRoomState().convert("Open"));
        assertThrows(IllegalArgumentException.class, () -> new CodeToExcludeTargetType().convert("Server"));
        // Both room-state description converters turn null into an empty string.
        assertEquals("", new GameRoomStateToDescription().convert(null));
        assertEquals("", new GameRoomSateToDescription().convert(null));
    }

    private <T> String json(Class<T> type, JsonSerializer<T> serializer, T value) throws Exception {
        // A new mapper is built per call with only this serializer registered, so no other module
        // shapes the output.
        return new ObjectMapper().registerModule(new SimpleModule().addSerializer(type, serializer)).writeValueAsString(value);
    }

    @Test
    void serializersWriteCodeAndText() throws Exception {
        // Enum serializers write an object holding the code and its display text.
        assertEquals("{\"code\":\"B\",\"displayText\":\"Block\"}", json(UserState.class, new UserStateSerializer(), UserState.BLOCKED));
        assertEquals("{\"code\":\"T\",\"displayText\":\"Test\"}", json(OperatorState.class, new OperatorStateSerializer(), OperatorState.T));
        assertEquals("{\"code\":\"Y\",\"displayText\":\"Y\"}", json(WhiteListState.class, new WhiteListStateSerializer(), WhiteListState.Y));
        assertEquals("{\"code\":\"B\",\"displayText\":\"Disable\"}", json(GameInfoState.class, new GameInfoStateSerializer(), GameInfoState.B));
        assertEquals("{\"code\":\"C\",\"displayText\":\"Close\"}", json(GameRoomStateType.class, new GameRoomStateSerializer(), GameRoomStateType.C));
        assertEquals("{\"code\":\"B\",\"displayText\":\"Block\"}", json(ExcludeStateType.class, new ExcludeStateTypeSerializer(), ExcludeStateType.B));
        assertEquals("{\"code\":\"RU\",\"displayText\":\"Room User\"}", json(ExcludeTargetType.class, new ExcludeTargetTypeSerializer(), ExcludeTargetType.RU));
        // ResponseStateCodeSerialize writes only the code, as a JSON string.
        assertEquals("\"22\"", json(ResponseStateCode.class, new ResponseStateCodeSerialize(), ResponseStateCode.DUPLICATED_REQUEST));

        // GregorianCalendar months count from 0, so 1 is February, and day 29 is valid because
        // 2024 is a leap year.
        Date date = new GregorianCalendar(2024, 1, 29, 13, 5, 9).getTime();
        assertEquals("\"2024-02-29\"", json(Date.class, new DateSerialize(), date));
        // Both serializers format the same instant, and the time part uses a 24-hour clock, so
        // hour 13 stays 13.
        assertEquals("\"2024-02-29 13:05:09\"", json(Date.class, new DateTimeSerialize(), date));
    }
}
