/*
 * Runs submitted tasks on one static ThreadPoolExecutor, built when the class loads, whose threads
 * are named with a counter.
 */
package cn.com.zallaro.ytlibrary.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池
 *
 */
public class ThreadPoolUtils {

	// 核心线程数量
	private static int corePoolSize = 5;
	// 最大线程数量
	private static int maximumPoolSize = 100;
	// 线程池维护线程所允许的空闲时间
	private static int keepAliveTime = 10 * 1000;
	// 任务队列
	private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(
			10);
	// 线程工厂
	private static ThreadFactory threadFactory = new ThreadFactory() {
		private final AtomicInteger integer = new AtomicInteger();

		@Override
		public Thread newThread(Runnable r) {
			// Numbers count up from 0, giving "myThreadPool thread:0", then 1, and so on.
			return new Thread(r, "myThreadPool thread:"
					+ integer.getAndIncrement());
		}
	};
	
	/**
	 * Under ThreadPoolExecutor rules, up to 5 core threads start first, further tasks fill the
	 * 10-slot queue, and only then are extra threads added, up to 100; past that the default
	 * policy rejects the task with RejectedExecutionException.
	 */
	private static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
			corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
			workQueue, threadFactory);

	public static void execute(Runnable thread) {
		threadPool.execute(thread);
	}
}
