/*
 * Gives the current time in milliseconds and in whole seconds from the system clock, through one
 * lazily created shared instance, plus the one-hour constant used in token expiry checks.
 */
package app.installations;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import com.google.firebase.installations.time.SystemClock;

public final class Clock
{

	public static final long HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
	/**
	 * Matches exactly 39 characters: a leading A followed by 38 letters, digits, underscores or
	 * hyphens.
	 */
	public static final Pattern AUTH_TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

	public static Clock instance;
	public final SystemClock source;

	public Clock(SystemClock source)
	{
		this.source = source;
	}

	public static Clock getInstance()
	{
		SystemClock source = SystemClock.getInstance();
		if (instance == null) {
			instance = new Clock(source);
		}
		return instance;
	}

	public final long nowMillis()
	{
		SystemClock source = this.source;
		Objects.requireNonNull(source);
		return System.currentTimeMillis();
	}

	public final long nowSeconds()
	{
		return TimeUnit.MILLISECONDS.toSeconds(nowMillis());
	}
}
