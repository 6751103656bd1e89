package com.elmerel.common.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.modules.AppState;
import com.google.a.g;
import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;
import com.google.a.r;
import com.google.a.s;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonUtils {
	private static String prefKey = "PREF_GSON_UTILS_STATE";
	private static String adaptersKey = "GsonUtilsAdapters";
	
	private static final g gsonBuilder = new g().a();
	
	private static HashMap<String, TypeEntry> adapterRegistry = new HashMap<String, TypeEntry>();
	
	// Restore the registered type adapters
	static {
		if(!AppState.bLoadStateFromCache) {
			clearState();
		}
		
		SharedPreferences sp = BritannicaAppliction.getInstance().getSharedPreferences(prefKey, Context.MODE_PRIVATE);
		String saved = sp.getString(adaptersKey, "");
		
		if(!saved.equals("")) {
			com.google.a.f gson = buildGson();
			SavedState savedState = gson.a(saved, SavedState.class);
			for(Map.Entry<String, TypeEntry> e : savedState.entries.entrySet()) {
				String className = e.getKey();
				try {
					@SuppressWarnings("rawtypes")
					Class baseType = Class.forName(className);
					registerClass(baseType);
					
					for(String subClassName : e.getValue().subTypes) {
						Class<?> subType = Class.forName(subClassName);
						registerSubType(subType, baseType);
					}
				} catch (ClassNotFoundException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
	
	private static class TypeEntry {
		List<String> subTypes;
		com.google.a.e.a_2<?> typeAdapter;
		
		public TypeEntry() {}
		
		public TypeEntry(com.google.a.e.a_2<?> typeAdapter) {
			this.typeAdapter = typeAdapter;
			this.subTypes = new ArrayList<String>();
		}
		
		public static class SubTypeListAdapter implements k,
			s<TypeEntry> {

			@Override
			public Object b(l json,
					Type typeOfT, j context)
					throws p {
				return readEntry(json, typeOfT, context);
			}
			
			public TypeEntry readEntry(l json,
					Type typeOfT, j context)
					throws p {
				
				Type stringListType = new ArrayList<String>().getClass();
				@SuppressWarnings("unchecked")
				List<String> subTypeList = (List<String>) context.a(json.k().c("subTypeList"), stringListType);
				
				TypeEntry entry = new TypeEntry();
				entry.subTypes = subTypeList;
				return entry;
			}
			
			public l a(TypeEntry src, Type typeOfSrc,
					r context) {
				o je = new o();
				
				l subTypeListJsonTree = context.a(src.subTypes);
				
				je.a("subTypeList", subTypeListJsonTree);
				return je;
			}

		}
	}
	
	private static class SavedState {
		HashMap<String, TypeEntry> entries;
	}
	
	public static synchronized void registerClass(Class<?> baseClass) {
		String baseClassName = baseClass.getName();
		if(adapterRegistry.containsKey(baseClassName)) {
			return;
		}
		
		com.google.a.e.a_2 typeAdapter = com.google.a.e.a_2.a(baseClass);
		TypeEntry entry = new TypeEntry(typeAdapter);
		adapterRegistry.put(baseClass.getName(), entry);
		
		gsonBuilder.a(typeAdapter);
	}
	
	/**
	 * Registers a subtype for an already-registered class.
	 * @param <T> The base class
	 * @param subType The subtype to register
	 * @param baseClass The base class for this subtype
	 */
	public static synchronized <T> void registerSubType(Class<? extends T> subType, Class<T> baseClass) {
		/*
		* Make sure that the superclass is registered already
		*/
		registerClass(baseClass); // will do nothing if already registered
		
		
		String subClassName = subType.getName();
		TypeEntry entry = adapterRegistry.get(baseClass.getName());
		if(entry.subTypes.contains(subClassName)) { //already registered
			return;
		}
		
		entry.subTypes.add(subClassName);
		
		// At this point, we have a reference to the TypeAdapter
		// So now add the sub type to it
		entry.typeAdapter.b(subType);
	}
	
	public static synchronized void saveState() {
		com.google.a.f gson = buildGson();
		
		SavedState savedState = new SavedState();
		savedState.entries = adapterRegistry;
				
		String saved = gson.b(savedState);
		
		SharedPreferences sp = BritannicaAppliction.getInstance().getSharedPreferences(prefKey, Context.MODE_PRIVATE);

		sp.edit()
			.putString(adaptersKey, saved)
			.commit();
	}
	
	public static synchronized void clearState() {
		SharedPreferences sp = BritannicaAppliction.getInstance().getSharedPreferences(prefKey, Context.MODE_PRIVATE);
		sp.edit()
			.putString(adaptersKey, "")
			.commit();
	}
	
	private static com.google.a.f buildGson() {
		g gb = new g();
		gb.a(TypeEntry.class, new TypeEntry.SubTypeListAdapter());
		gb.a();
		return gb.b();
	}
	
	public static com.google.a.f getGson() {
		return gsonBuilder.b();
	}
}
