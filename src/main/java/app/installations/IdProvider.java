/*
 * Declares a single asynchronous lookup that yields a string ID through a Task.
 */
package app.installations;

import com.google.android.gms.tasks.Task;

public interface IdProvider
{

	Task<String> getId();

}
