-- 用户目录
CREATE TABLE IF NOT EXISTS pcs_ucc_user_dir (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    open BOOLEAN DEFAULT TRUE
);

-- 用户：status 1 有效、0 已删除；type 0 普通、大于0 管理类型
CREATE TABLE IF NOT EXISTS pcs_ucc_user (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    nickname VARCHAR(255),
    password VARCHAR(64),
    phone VARCHAR(32),
    email VARCHAR(255),
    dir_id VARCHAR(64),
    type INT DEFAULT 0,
    status INT DEFAULT 1,
    open_id VARCHAR(255)
);

-- 组织：path 为上级组织id，从根起以逗号分隔
CREATE TABLE IF NOT EXISTS pcs_ucc_orga (
    orga_id VARCHAR(64) NOT NULL PRIMARY KEY,
    orga_name VARCHAR(255),
    parent_orga_id VARCHAR(64),
    path VARCHAR(2048),
    sort INT,
    dir_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS pcs_ucc_orga_user (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    user_id VARCHAR(64),
    orga_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS pcs_ucc_user_group (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    type INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS pcs_ucc_user_group_user (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    group_id VARCHAR(64),
    user_id VARCHAR(64),
    type INT
);

CREATE TABLE IF NOT EXISTS pcs_ucc_vuser (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS pcs_ucc_dm_user (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    domain_id VARCHAR(64),
    user_id VARCHAR(64),
    type INT DEFAULT 0,
    status INT
);

CREATE TABLE IF NOT EXISTS pcs_ucc_dm_vuser (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    domain_id VARCHAR(64),
    v_user_id VARCHAR(64)
);

-- 根组织查询所读的表名，与 pcs_ucc_orga 同一数据
CREATE OR REPLACE VIEW ORC_ORGA AS SELECT * FROM pcs_ucc_orga;
