package app.startup

interface AppInitializer
{

	/**
	 * Suspending load. It returns a Result, and Empty is a shared
	 * singleton.
	 */
	suspend fun initialize(): Result


	abstract class Result
	{

		object Empty : Result()
	}
}
