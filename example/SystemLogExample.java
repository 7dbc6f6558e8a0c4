/*
 * Runs the library from a plain main method: CommonServerConfig is loaded into an annotation
 * context, and the SystemLogService bean writes one entry through insertInfo and one through
 * insertError under the "EXAMPLE" tag. selectBy then reads the rows back for each level letter,
 * and each row is printed.
 */
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.system.SystemLogVO;
import com.raltatro.game.server.common.service.system.SystemLogService;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Builds the library's context from config/game-server.json, writes two log entries of different
 * levels, reads them back filtered by level and prints them.
 */
public class SystemLogExample {

    public static void main(String[] args) {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(CommonServerConfig.class)) {
            SystemLogService systemLogService = context.getBean(SystemLogService.class);
            systemLogService.insertInfo("EXAMPLE", SystemLogService.STRING_STARTUP, "example started");
            systemLogService.insertError("EXAMPLE", SystemLogService.STRING_STARTUP, "example failed on purpose");

            for (String level : new String[] {"I", "E"}) {
                for (SystemLogVO entry : systemLogService.selectBy(null, level, null, "EXAMPLE")) {
                    System.out.println(level + ": " + entry);
                }
            }
        }
    }
}
