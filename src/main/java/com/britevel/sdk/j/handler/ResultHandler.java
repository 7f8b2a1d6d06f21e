/*
 * Contract for task handlers: cancel work by a request code, or act on a finished Task.
 */
package com.britevel.sdk.j.handler;

import com.britevel.sdk.task.Task;

public interface ResultHandler {
    void handleCode(int requestCode);
    void handleResult(Task task);
}
