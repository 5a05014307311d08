/*
 * Gathers events handed to handleEvent into a shared queue guarded by a static reference count,
 * and starts them in arrival order once the count drops to zero. retain creates the queue when
 * none exists and counts one user; release uncounts one and, at zero, drains the queue and
 * detaches it. handleEvent wraps a single add in retain and release, so with no outer holder each
 * event starts at once on the calling thread.
 */
package com.norvinix.cmcore.event;

import java.util.ArrayList;

public class EventQueue extends BaseNetEvent
{

	private static int curQueueRefCount = 0;// 使用计数
	private static EventQueue curHandlingQueue = null;// 当前事件处理队列
	private ArrayList events;							// 事件处理队列缓冲集合
	private BaseNetEvent handlingEvent;// 当前处理事件
	private int totalCount;
	private int handlingCount;

	public EventQueue()
	{
		super(EVENT_TYPE_NONE, null);
		this.events = new ArrayList();
		this.totalCount = 0;
		this.handlingCount = 0;
	}

	/**
	 * 向队列中添加事件
	 */
	private void addEvent(final BaseNetEvent e)
	{
		this.events.add(e);
	}

	private static synchronized EventQueue getEventQueue()
	{
		return curHandlingQueue;
	}

	/**
	 * 处理事件
	 */
	public static void handleEvent(final BaseNetEvent e)
	{
		EventQueue.handleEvent(e, false);
	}

	/**
	 * 处理事件
	 */
	public static void handleEvent(final BaseNetEvent e, final boolean isBackground)
	{
		EventQueue.retain();
		EventQueue.getEventQueue().addEvent(e);
		EventQueue.release();
	}

	private void nextEvent()
	{
		// Every buffered event is started in order until this queue is empty, before release
		// detaches it.
		while (this.events.size() > 0)
		{
			this.handlingEvent = (BaseNetEvent) this.events.get(0);
			this.events.remove(0);
			this.handlingEvent.eventHandler();
			this.handlingCount++;// 已处理事件计数+1
		}
	}

	/**
	 * 队列--事件处理
	 */
	private void queueHandler()
	{
		// 队列中的事件总数
		this.totalCount = this.events.size();
		nextEvent();
	}

	/**
	 * 减少事件队列引用计数
	 */
	private static synchronized void release()
	{
		EventQueue.curQueueRefCount--;
		if (EventQueue.curQueueRefCount == 0)
		{
			// queueHandler runs inside this synchronized method, so every eventHandler call
			// happens while the class lock is held, and other threads calling handleEvent wait
			// until the drain ends.
			if (EventQueue.curHandlingQueue != null)
				EventQueue.curHandlingQueue.queueHandler();// 队列--事件处理
			EventQueue.curHandlingQueue = null;// 处理完成后置空,可通知GC回收
		}
	}

	/**
	 * 增加事件队列引用计数
	 */
	private static synchronized void retain()
	{
		if (EventQueue.curHandlingQueue == null)
			EventQueue.curHandlingQueue = new EventQueue();// 创建队列,
		EventQueue.curQueueRefCount++;
	}
}
