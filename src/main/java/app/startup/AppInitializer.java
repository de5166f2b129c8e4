/*
 * Finds startup components named in manifest metadata and creates each one after the components it
 * depends on, caching every result. getInstance gives a process-wide singleton tied to the
 * application context. discoverComponents picks out metadata keys whose value equals the
 * androidx_startup string and whose class implements Initializer, then calls initializeComponent
 * for each one. initializeComponent works depth-first over dependencies(), using the caller's
 * initializing set to catch cycles and the initialized map, guarded by lock, to hand back cached
 * results.
 */
package app.startup;

import a2.r_2;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {

	/**
	 * volatile so that a thread which skips the lock in getInstance still sees a fully constructed
	 * instance.
	 */
	public static volatile AppInitializer instance;
	public static final Object lock = new Object();
	public final Context appContext;
	/**
	 * HashSet of components we've discovered in the manifest component.
	 */
	public final HashSet discovered;
	/**
	 * HashMap of components we've initialized before and their results.
	 */
	public final HashMap initialized;

	public AppInitializer(Context context) {

		this.appContext = context.getApplicationContext();
		this.discovered = new HashSet();
		this.initialized = new HashMap();
	}

	public static AppInitializer getInstance(Context context) {
		// Double-checked: the unlocked test avoids locking once the instance exists, and the
		// locked test stops two threads that both saw null from creating two instances. Later
		// calls ignore their context argument.
		if (instance == null) {
			Object lock;
			lock = AppInitializer.lock;
			synchronized (lock) {
				if (instance == null) {
					instance = new AppInitializer(context);
				}
			}
		}

		return instance;
	}

	public final void discoverComponents(Bundle metadata) {

		String initializerName = appContext.getString(androidx.startup.R.string.androidx_startup);
		if (metadata != null) {
			try {
				// 1. Collect component classes from the manifest.

				HashSet initializing = new HashSet();
				Iterator<String> keys = metadata.keySet().iterator();

				while (keys.hasNext()) {
					String key = keys.next();
					// A key counts only when its value equals the androidx_startup resource
					// string. A matching class that does not implement Initializer is skipped, and
					// an unloadable one ends in a StartupException.
					if (initializerName.equals(metadata.getString(key, null))) {
						Class component = Class.forName(key);
						if (androidx.startup.Initializer.class.isAssignableFrom(component)) {
							discovered.add(component);
						}
					}
				}

				// 2. Initialize every discovered component together with its dependencies.
				for (Object component : discovered) {
					// Every discovered class shares one initializing set, so a cycle across
					// components is caught whichever one the loop reaches first.
					initializeComponent((Class) component, initializing);
				}
			} catch (ClassNotFoundException e) {
				throw new StartupException(e);
			}
		}
	}

	public final Object initializeComponent(Class component,
									   HashSet initializing) {
		boolean tracing = androidx.tracing.Trace.isEnabled();
		try {
			if (tracing) {
				androidx.tracing.Trace.beginSection(component.getSimpleName());
			}
			// Checked before the lock. If A depends on B and B on A, initializing A adds A, then
			// B's dependency A is found here and throws, and each enclosing frame wraps the error
			// in a StartupException.
			if (initializing.contains(component)) {
				throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
			}

			// Java monitors are reentrant, so the recursive calls for dependencies re-enter this
			// block on the same thread.
			synchronized (lock) {
			Object result;
			// containsKey rather than a null check, so a component whose create returned null is
			// not created again.
			if (!initialized.containsKey(component)) {
				initializing.add(component);
				try {
					androidx.startup.Initializer initializer = (androidx.startup.Initializer) component.getDeclaredConstructor().newInstance();

					List dependencies = initializer.dependencies();
					if (!dependencies.isEmpty()) {
						for (Object dependency : dependencies) {
							// Dependencies already in initialized are skipped, and the others
							// recurse first, so create below runs only after every dependency
							// exists.
							if (!initialized.containsKey(dependency)) {
								initializeComponent((Class) dependency, initializing);
							}
						}
					}

					result = initializer.create(appContext);
					// The component leaves initializing only after create succeeds and is then
					// cached. A failure anywhere above becomes a StartupException.
					initializing.remove(component);
					initialized.put(component, result);
				} catch (Throwable throwable) {
					throw new StartupException(throwable);
				}
			} else {
				result = initialized.get(component);
			}
			return result;
			}
		} finally {
			Trace.endSection();
		}
	}
}
