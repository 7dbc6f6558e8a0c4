/*
 * Stand-in for the maker's helper library (not in this tree): reads a server's plain JSON config
 * file from the folder named by the system property "server.config.dir" (default "config").
 * Encoded config files are not read: the flag is only kept.
 */
package com.raltatro.common;

import com.raltatro.common.model.ServerConfigType;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ServerConfigAssistantUtil {

    private static boolean isEncodeFile = false;

    public static void setIsEncodeFile(boolean isEncoded) {
        isEncodeFile = isEncoded;
    }

    /** The file's JSON text, or null when it is missing, unreadable or encoded. */
    public static String getServerConfigString(ServerConfigType configType) {
        if (isEncodeFile || configType.getFileName() == null) {
            return null;
        }
        Path file = Paths.get(System.getProperty("server.config.dir", "config"), configType.getFileName());
        try {
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.out.println("### failed to read server config : " + file.toAbsolutePath());
            return null;
        }
    }
}
