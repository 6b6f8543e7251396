package app.installations;

import tasks.Task;

public interface IdProvider
{

	/**
	 * The ID arrives through the Task, not as a direct return value.
	 */
	Task<String> getId();

}
