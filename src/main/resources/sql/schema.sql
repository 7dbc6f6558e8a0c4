-- The library's tables (MariaDB). Columns are snake_case; MyBatis maps them to the models' camelCase.

CREATE TABLE system_log (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    create_server VARCHAR(50),
    log_type VARCHAR(50),
    log_level CHAR(1),
    log_keyword VARCHAR(100),
    log_contents TEXT,
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
