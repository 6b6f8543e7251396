/*
 * Implements the measurement API by wrapping each call in an action and handing it to a
 * ScriptExecutor. Logging, setters and ad-exposure calls hand off the action without waiting for a
 * result. Getters create a ResultHolder, pass it into the action, then block on it with a per-call
 * timeout. When no usable value comes back, they return a fallback: a locally generated id, 25, an
 * empty list or an empty map; string getters return whatever awaitString yields.
 */
package analytics.proxy;

import android.os.Bundle;

import script.BindingBase2;
import script.ResultHolder;
import script.ScriptExecutor;
import script.ScriptIntAction;
import script.ScriptListAction;
import script.ScriptLongAction;
import script.ScriptMapAction;
import script.ScriptAction;
import script.ScriptEventAction;
import script.ScriptStringAction;

import measurement.AppMeasurementApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public final class AppMeasurementProxy implements AppMeasurementApi {
	/**
	 * Receives every action; each method null-checks it before use.
	 */
	public final ScriptExecutor delegate;

	public AppMeasurementProxy(ScriptExecutor executor) {
		delegate = executor;
	}

	@Override
	public final void logEvent(String eventName, String paramName, Bundle bundle) {
		ScriptExecutor executor = delegate;
		Objects.requireNonNull(executor);
		executor.execute(new ScriptEventAction(executor, eventName, paramName, bundle));
	}

	@Override
	public final void setUserProperty(String userPropertyName, String userPropertyValue, Bundle params) {
		ScriptExecutor executor = delegate;
		Objects.requireNonNull(executor);
		executor.execute(new BindingBase2(executor, userPropertyName, userPropertyValue, params, true));
	}

	@Override
	public final void setConditionalUserProperty(Bundle params) {
		ScriptExecutor executor = delegate;
		Objects.requireNonNull(executor);
		// beginAdUnitExposure builds the same action type with code 2, so the trailing int
		// separates the two calls.
		executor.execute(new ScriptAction(executor, params, 0));
	}


	@Override
	public final long generateEventId() {
		ScriptExecutor executor = delegate;
		Objects.requireNonNull(executor);
		ResultHolder holder = new ResultHolder();
		executor.execute(new ScriptLongAction(executor, holder, 1));
		Long value = (Long) ResultHolder.castTo(holder.awaitValue(500L), Long.class);
		// A null here means no Long came back, so an id is generated locally.
		if (value == null) {
			Random random = new Random(System.nanoTime() ^ System.currentTimeMillis());
			// Pre-increments the executor's shared nextId counter and adds a random long seeded
			// from both clocks; the long sum wraps silently on overflow.
			return ++executor.nextId + random.nextLong();
		}
		return value;
	}

	@Override
	public final String getGmpAppId() {
		ScriptExecutor executor = delegate;
		Objects.requireNonNull(executor);
		ResultHolder holder = new ResultHolder();
		executor.execute(new ScriptLongAction(executor, holder, 0));
		return holder.awaitString(500L);
	}

	@Override
	public final String getAppInstanceId() {
		ScriptExecutor executor = delegate;
		Objects.requireNonNull(executor);
		ResultHolder holder = new ResultHolder();
		executor.execute(new ScriptStringAction(executor, holder, 0));
		// Waits with a timeout of 50, unlike the 500 used by the other string getters.
		return holder.awaitString(50L);
	}

	@Override
	public final String getCurrentScreenName() {
		ScriptExecutor executor = delegate;
		Objects.requireNonNull(executor);
		ResultHolder holder = new ResultHolder();
		executor.execute(new ScriptLongAction(executor, holder, 2));
		return holder.awaitString(500L);
	}

	@Override
	public final String getCurrentScreenClass() {
		ScriptExecutor executor = delegate;
		Objects.requireNonNull(executor);
		ResultHolder holder = new ResultHolder();
		executor.execute(new ScriptStringAction(executor, holder, 1));
		return holder.awaitString(500L);
	}

	@Override
	public final int getMaxUserProperties(String paramName) {
		ScriptExecutor executor = delegate;
		Objects.requireNonNull(executor);
		ResultHolder holder = new ResultHolder();
		executor.execute(new ScriptIntAction(executor, paramName, holder));
		Integer value = (Integer) ResultHolder.castTo(holder.awaitValue(10000L), Integer.class);
		// Falls back to 25 when no Integer arrives within the 10000 timeout.
		return value == null ? 25 : value;
	}

	@Override
	public final List getConditionalUserProperties(String eventName, String paramName) {
		ScriptExecutor executor = delegate;
		Objects.requireNonNull(executor);
		ResultHolder holder = new ResultHolder();
		executor.execute(new ScriptListAction(executor, eventName, paramName, holder));
		List list = (List) ResultHolder.castTo(holder.awaitValue(5000L), List.class);
		// An absent result becomes an immutable empty list rather than null.
		return list == null ? Collections.emptyList() : list;
	}

	@Override
	public final Map getUserProperties(String paramName, String currentScreenCls, boolean userProperty) {
		ScriptExecutor executor = delegate;
		Objects.requireNonNull(executor);
		ResultHolder holder = new ResultHolder();
		executor.execute(new ScriptMapAction(executor, paramName, currentScreenCls, userProperty, holder));

		Bundle value = holder.awaitValue(5000L);
		// A missing or empty bundle yields an immutable empty map.
		if (value == null || value.size() == 0) {
			return Collections.emptyMap();
		}

		HashMap map = new HashMap<>(value.size());

		for (String currentKey : value.keySet()) {
			Object paramValue = value.get(currentKey);
			// Only Double, Long and String values are copied; other types and null values are
			// dropped. Example: a bundle {a=1L, b=true} gives the map {a=1L}.
			if (paramValue instanceof Double || paramValue instanceof Long || paramValue instanceof String) {
				map.put(currentKey, paramValue);
			}
		}

		return map;
	}

	@Override
	public final void beginAdUnitExposure(String adUnitId) {
		ScriptExecutor executor = delegate;
		Objects.requireNonNull(executor);
		executor.execute(new ScriptAction(executor, adUnitId, 2));
	}

	@Override
	public final void endAdUnitExposure(String adUnitId) {
		ScriptExecutor executor = delegate;
		Objects.requireNonNull(executor);
		executor.execute(new ScriptStringAction(executor, adUnitId, 2));
	}

}
