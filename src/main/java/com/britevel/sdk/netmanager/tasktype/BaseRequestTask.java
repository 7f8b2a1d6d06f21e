package com.britevel.sdk.netmanager.tasktype;

/**
 * real request task
 */

public abstract class BaseRequestTask<R extends BaseRequestTask> {

}
