package app.startup;

import coroutines.Continuation;

import internal.DefaultConstructorMarker;

public interface AppInitializationService
{

	/**
	 * Continuation-style load. The continuation receives a Result, and Empty is a shared
	 * singleton.
	 */
	Object load(Continuation<? super Result> continuation);


	abstract class Result
	{

		public Result()
		{
		}

		public Result(DefaultConstructorMarker marker)
		{
			this();
		}

		public final static class Empty extends Result
		{

			public final static Empty INSTANCE = new Empty();

			public Empty()
			{
				super(null);
			}
		}
	}
}
