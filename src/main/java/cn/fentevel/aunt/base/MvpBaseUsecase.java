/*
 * Contract for a task that is run with params, can be stopped, and can have its callback
 * cancelled.
 */
package cn.fentevel.aunt.base;

public interface MvpBaseUsecase<T> {
    /**
     * interactor
     * 执行业务逻辑
     */
    MvpBaseUsecase execute(T... params);

    /**
     * 停止任务
     */
    void stop();

    /**
     * 取消回调
     */
    void cancel();
}
