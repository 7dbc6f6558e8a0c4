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

CREATE TABLE system_monitor (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    server_tag VARCHAR(50),
    cpu VARCHAR(50),
    user_count INT,
    data TEXT,
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE operator (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    op_id VARCHAR(50) NOT NULL UNIQUE,
    op_secret_key VARCHAR(100),
    op_name VARCHAR(100) NOT NULL UNIQUE,
    op_currency VARCHAR(10),
    op_manager_name VARCHAR(100),
    op_manager_email VARCHAR(100),
    op_manager_tel VARCHAR(50),
    op_service_url VARCHAR(255),
    op_lobby_url VARCHAR(255),
    op_external_wallet_url VARCHAR(255),
    op_state CHAR(1) NOT NULL DEFAULT 'U',
    op_white_list CHAR(1) NOT NULL DEFAULT 'N',
    op_desc TEXT,
    op_base_user_point DECIMAL(20,2) NOT NULL DEFAULT 0,
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    modify_date DATETIME NULL ON UPDATE CURRENT_TIMESTAMP
);

CREATE TABLE slot_group (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    group_id VARCHAR(50) NOT NULL,
    group_op_idx INT,
    group_currency VARCHAR(10),
    group_state CHAR(1) NOT NULL DEFAULT 'U',
    group_total_bet DECIMAL(20,4) NOT NULL DEFAULT 0,
    group_total_returned DECIMAL(20,4) NOT NULL DEFAULT 0,
    group_rtp_bet DECIMAL(20,4) NOT NULL DEFAULT 0,
    group_rtp_returned DECIMAL(20,4) NOT NULL DEFAULT 0,
    group_jackpot1 DECIMAL(20,4) NOT NULL DEFAULT 0,
    group_jackpot2 DECIMAL(20,4) NOT NULL DEFAULT 0,
    group_jackpot3 DECIMAL(20,4) NOT NULL DEFAULT 0,
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE admin (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    admin_id VARCHAR(50) NOT NULL UNIQUE,
    admin_password VARCHAR(100),
    admin_name VARCHAR(100),
    admin_type VARCHAR(20),
    login_failure_count INT NOT NULL DEFAULT 0,
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    modify_date DATETIME NULL ON UPDATE CURRENT_TIMESTAMP
);

CREATE TABLE system_ip (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    ip_op_idx INT NOT NULL DEFAULT 0,
    ip_addr VARCHAR(50) NOT NULL,
    ip_info VARCHAR(255),
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE slot_line (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    slot_id VARCHAR(50) NOT NULL,
    line_state TEXT,
    returnable DECIMAL(20,4),
    returnable_line15 DECIMAL(20,4),
    returnable_line10 DECIMAL(20,4),
    returnable_line5 DECIMAL(20,4),
    returnable_line3 DECIMAL(20,4),
    returnable_line1 DECIMAL(20,4),
    type VARCHAR(20),
    feature VARCHAR(20),
    bonus VARCHAR(20),
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    KEY idx_slot_line_slot_id (slot_id)
);

CREATE TABLE game_info (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    info_name VARCHAR(100) NOT NULL,
    info_image_url VARCHAR(255),
    info_type VARCHAR(50),
    info_sub_type VARCHAR(50),
    info_service_url VARCHAR(255),
    info_state CHAR(1) NOT NULL DEFAULT 'U',
    info_dealer_idx INT,
    info_bet_min DECIMAL(20,2),
    info_bet_max DECIMAL(20,2),
    info_display_name VARCHAR(100),
    info_resource_provider VARCHAR(100),
    info_desc TEXT,
    info_use_count INT NOT NULL DEFAULT 0,
    info_open_param TEXT,
    info_start_param TEXT,
    info_config_id VARCHAR(50),
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    modify_date DATETIME NULL ON UPDATE CURRENT_TIMESTAMP
);

CREATE TABLE game_config (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    config_id VARCHAR(50) NOT NULL UNIQUE,
    config_game_type VARCHAR(50),
    config_sub_type VARCHAR(50),
    config_data MEDIUMTEXT,
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    modify_date DATETIME NULL ON UPDATE CURRENT_TIMESTAMP
);

CREATE TABLE operator_games (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    op_idx INT NOT NULL,
    game_idx INT NOT NULL,
    group_idx INT,
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    UNIQUE KEY uk_operator_games (op_idx, game_idx)
);

CREATE TABLE game_detail (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    detail_game_idx INT,
    detail_op_idx INT,
    detail_user_idx INT,
    detail_round_id INT,
    detail_connection_id VARCHAR(100),
    detail_type VARCHAR(20),
    detail_content TEXT,
    detail_room_idx INT,
    detail_trn_idx INT,
    detail_trn_id INT,
    detail_result INT,
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE game_room (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    channel_idx INT,
    game_idx INT NOT NULL,
    op_idx INT,
    user_idx INT,
    connection_id VARCHAR(100),
    room_current_round_number INT NOT NULL DEFAULT 0,
    room_state CHAR(1) NOT NULL DEFAULT 'O',
    room_desc VARCHAR(255),
    create_server VARCHAR(50),
    exclude_state INT NOT NULL DEFAULT 0,
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    modify_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    KEY idx_game_room_channel_game (channel_idx, game_idx),
    KEY idx_game_room_user (user_idx)
);

CREATE TABLE game_room_black_box (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    room_idx INT NOT NULL,
    black_box_round_number INT NOT NULL,
    black_box_content TEXT,
    dealer_idx INT,
    black_box_id VARCHAR(100),
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    KEY idx_game_room_black_box_room (room_idx, black_box_round_number)
);

CREATE TABLE dealer (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    dealer_id VARCHAR(50) NOT NULL UNIQUE,
    dealer_state CHAR(1) NOT NULL DEFAULT 'O',
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- wallet API calls kept for the retry (ApiQueueServiceImpl.checkTroubledApi): E failed, S done
CREATE TABLE api_queue (
    idx             INT AUTO_INCREMENT PRIMARY KEY,
    server_tag      VARCHAR(50),
    op_idx          INT,
    room_idx        INT,
    transaction_idx INT,
    api_state       CHAR(1) NOT NULL DEFAULT 'E',
    api_name        VARCHAR(50),
    api_param       TEXT,
    detail          TEXT,
    create_date     DATETIME DEFAULT CURRENT_TIMESTAMP,
    modify_date     DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP
);

CREATE TABLE user (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    user_op_idx INT NOT NULL,
    user_id VARCHAR(100) NOT NULL,
    user_pwd VARCHAR(100),
    user_name VARCHAR(100),
    user_nick VARCHAR(100),
    user_point DECIMAL(20,2) NOT NULL DEFAULT 0,
    user_state CHAR(1) NOT NULL DEFAULT 'U',
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    UNIQUE KEY uk_user_op_user_id (user_op_idx, user_id)
);

CREATE TABLE game_ticket (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    op_idx INT,
    game_idx INT NOT NULL,
    user_idx INT NOT NULL,
    ticket_used CHAR(1) NOT NULL DEFAULT 'N',
    ticket_session VARCHAR(100),
    ticket_key VARCHAR(100) NOT NULL,
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    KEY idx_game_ticket_key (ticket_key)
);

-- wallet movements: BET, WIN, CANCEL_BET, CANCEL_WIN, TR_ADD, TR_SUB; trn_wallet_state -1 pending, 0 answered
CREATE TABLE transactions (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    op_idx INT NOT NULL,
    user_idx INT NOT NULL,
    connection_id VARCHAR(100),
    session_id VARCHAR(100),
    room_idx INT,
    round_id INT,
    trn_id VARCHAR(50),
    trn_type VARCHAR(20) NOT NULL,
    trn_desc VARCHAR(255),
    trn_point DECIMAL(20,2) NOT NULL DEFAULT 0,
    trn_wallet_state INT,
    total_point DECIMAL(20,2),
    currency VARCHAR(10),
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    KEY idx_transactions_round (op_idx, user_idx, room_idx, round_id),
    KEY idx_transactions_desc (op_idx, user_idx, trn_desc)
);

CREATE TABLE server (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    server_tag VARCHAR(50) NOT NULL,
    server_desc VARCHAR(255),
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE channel (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    server_tag VARCHAR(50) NOT NULL,
    channel_name VARCHAR(100) NOT NULL,
    channel_desc VARCHAR(255),
    connection_limit INT,
    channel_state CHAR(1),
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    UNIQUE KEY uk_channel_server_tag_name (server_tag, channel_name)
);

CREATE TABLE channel_games (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    channel_idx INT NOT NULL,
    game_idx INT NOT NULL,
    room_limit INT,
    connection_per_room INT,
    state CHAR(1),
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    UNIQUE KEY uk_channel_games (channel_idx, game_idx)
);

CREATE TABLE channel_operators (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    channel_idx INT NOT NULL,
    op_idx INT NOT NULL,
    state CHAR(1),
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    UNIQUE KEY uk_channel_operators (channel_idx, op_idx)
);

CREATE TABLE exclude (
    idx INT AUTO_INCREMENT PRIMARY KEY,
    exclude_admin_idx INT,
    exclude_target_idx INT,
    exclude_sub_idx INT,
    exclude_type VARCHAR(2) NOT NULL,
    exclude_state CHAR(1) NOT NULL,
    exclude_target_name VARCHAR(100),
    exclude_desc VARCHAR(255),
    create_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    KEY idx_exclude_target (exclude_type, exclude_target_idx)
);
