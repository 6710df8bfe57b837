package com.iss.vdoorservice.util;

/**
 * 开机流程类，定义了开机流程的各个步骤
 */
public enum BootSequence {
	/**
	 * config_check：检查面板配置
	 * type_config： 设置面板类型
	 * login_server：登录到服务器
	 * update_password：更新密码
	 * boot_success：开机成功
	 */
	CONFIG_CHECK(0), TYPE_CONFIG(1), LOGIN_SERVER(2), UPDATE_PASSWORD(3), BOOT_SUCCESS(4);
	
	int value;
	
	BootSequence(int i) {
		this.value = i;
	}
}
