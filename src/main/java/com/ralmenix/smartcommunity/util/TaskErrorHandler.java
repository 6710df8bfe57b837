/*
 * Bolts continuation that turns a failed task's error into a user toast and then always passes the
 * task to handleResult. The error is unwrapped from AggregateException and checked for network,
 * token and error-code exceptions to pick a message, and onFailed runs after the toast. Subclasses
 * implement handleResult, which sees successful and failed tasks alike, and may override onFailed.
 */
package com.ralmenix.smartcommunity.util;

import bolts.AggregateException;
import bolts.Continuation;
import bolts.Task;

import com.ralmenix.vdoor.util.Toaster;

import java.net.ConnectException;
import java.net.UnknownHostException;

public abstract class TaskErrorHandler implements Continuation<Object,Object> {
    private String networkErrorMsg  = "当前网络不可用，请检查您的网络设置";
    /**
     * Default failure text; the one-argument constructor replaces it, and error-code failures
     * append their code to it.
     */
    private String loadFailedMsg = "数据加载失败，请稍候再试";
    private String tokenErrorMsg = "服务器Token错误，请稍后再试";

    @Override
    public Object then(Task<Object> task) throws Exception {
        if (task.isFaulted()){
            Throwable th = task.getError();
            if(th != null && th instanceof AggregateException){
                th.printStackTrace();
                // Unwraps up to two levels, the aggregate's cause and then that cause's cause if
                // present; e.g. Aggregate, then a wrapper, then ConnectException lands on
                // ConnectException.
                th = task.getError().getCause();
                if(th.getCause() != null){
                    th = th.getCause();
                }
            }
            if (th != null){
                th.printStackTrace();
                if(th instanceof UnknownHostException || th instanceof ConnectException){
                    Toaster.showShort(networkErrorMsg);
                }else if(th instanceof TokenException){
                    Toaster.showShort(tokenErrorMsg);
                }else if (th instanceof ErrorCodeException){
                    // An ErrorCodeException with no real code yields an empty code, so only the
                    // message and a trailing space are shown.
                    Toaster.showShort(String.format("%s %s", loadFailedMsg, ((ErrorCodeException)th).getErrorCode()));
                }else{
                    Toaster.showShort(loadFailedMsg);
                }
            }else{
                Toaster.showShort(loadFailedMsg);
            }

            onFailed();
        }
        // Runs after a failure too, so handleResult has to check the task's state itself.
        handleResult(task);

        // Returning null makes the resulting continuation task complete with null.
        return null;
    }

    public TaskErrorHandler() {
    }


    public TaskErrorHandler(String loadFailedMsg) {
        this.loadFailedMsg = loadFailedMsg;
    }

    /**
     * 处理结果
     *
     * @param task 加载任务
     */
    protected abstract void handleResult(Task<Object> task);

    protected void onFailed(){

    }
}
