package com.britevel.sdk.netmanager;

public class TaskEnum {
	/**
	 * Enumeration types.
	 * 枚举优先级
	 */
	public enum TaskPriority{
		/*
         * 数值越大优先级越高
         */
		VERYHIGH(10),
		HIGH(8),
		NORMAL(5),
		LOW(3),
		VERYLOW(1);

		/**
		 * A higher value runs first: TaskItem.compareTo sorts VERYHIGH(10) ahead of LOW(3).
		 */
		private TaskPriority(int value) {
			this.value = value;
		}
		public final int value;
	}

	/**
	 * Enumeration types.
	 * 枚举请求类型
	 */
	public enum TaskRequestType{
		HTTP,
		HTTPS
	}



	/**
	 * Enumeration types.
	 * 枚举请求方式
	 */
	public enum TaskRequestMothed{
		GET,

		POST,
		PUT,
		DELETE
	}


	public enum ParamFormat{
		JSON,
		STRING,
		JSON_POST,
		JSON_OPEN_API,
		JSON_POST_NEW,
		XML

	}

	/**
	 * 请求类型
	 * 下载
	 * 上传
	 */
	public enum TaskActionType{
		/**
		 * 网络请求
		 */
		NET,
		/**
		 * 图片
		 */
		IMG,
		/**
		 * 上传文件
		 */
		UPLOAD,
		/**
		 * 下载文件
		 */
		DOWNLOAD,
	}
}
