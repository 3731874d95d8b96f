-- 内置用户目录，已开启
INSERT INTO pcs_ucc_user_dir (id, open) VALUES ('1', TRUE);
