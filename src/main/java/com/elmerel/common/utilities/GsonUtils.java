/*
 * Keeps one shared GsonBuilder with polymorphic type adapters and persists which base classes and
 * subtypes were registered, so the same adapters can be rebuilt after a restart. registerClass
 * adds a RuntimeTypeAdapterFactory per base class, and registerSubType adds subtypes to it.
 * saveState writes the registered class names to SharedPreferences as JSON, and the static
 * initializer reads them back and registers each one again. getGson builds from the builder as it
 * stands, so adapters registered later apply only to Gson instances created afterward.
 */
package com.elmerel.common.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.modules.AppState;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonUtils {
	private static String prefKey = "PREF_GSON_UTILS_STATE";
	private static String adaptersKey = "GsonUtilsAdapters";
	
	/**
	 * Complex map key serialization writes maps with non-primitive keys as arrays of key and value
	 * pairs.
	 */
	private static final GsonBuilder gsonBuilder = new GsonBuilder().enableComplexMapKeySerialization();
	
	/**
	 * Keyed by fully qualified base class name. Each entry holds that base class's factory and
	 * subtype names.
	 */
	private static HashMap<String, TypeEntry> adapterRegistry = new HashMap<String, TypeEntry>();
	
	// Restore the registered type adapters
	static {
		if(!AppState.bLoadStateFromCache) {
			// Without cache loading, the saved registry is wiped before it is read, so nothing is
			// restored.
			clearState();
		}
		
		SharedPreferences sp = BritannicaAppliction.getInstance().getSharedPreferences(prefKey, Context.MODE_PRIVATE);
		// An empty string means nothing was saved or the state was cleared.
		String saved = sp.getString(adaptersKey, "");
		
		if(!saved.equals("")) {
			// buildGson is used instead of the shared builder, because TypeEntry needs its own
			// adapter that stores only subtype names.
			com.google.gson.Gson gson = buildGson();
			SavedState savedState = gson.fromJson(saved, SavedState.class);
			for(Map.Entry<String, TypeEntry> e : savedState.entries.entrySet()) {
				String className = e.getKey();
				try {
					@SuppressWarnings("rawtypes")
					Class baseType = Class.forName(className);
					// Restoring goes through the same register methods, so the registry and the
					// shared builder are rebuilt together.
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
		/**
		 * Not persisted; after a restore this is the new factory that registerClass creates.
		 */
		com.google.gson.typeadapters.RuntimeTypeAdapterFactory<?> typeAdapter;
		
		public TypeEntry() {}
		
		public TypeEntry(com.google.gson.typeadapters.RuntimeTypeAdapterFactory<?> typeAdapter) {
			this.typeAdapter = typeAdapter;
			this.subTypes = new ArrayList<String>();
		}
		
		/**
		 * Persists a TypeEntry as an object holding only its subtype names, under "subTypeList".
		 */
		public static class SubTypeListAdapter implements JsonDeserializer,
			JsonSerializer<TypeEntry> {

			@Override
			public Object deserialize(JsonElement json,
					Type typeOfT, JsonDeserializationContext context)
					throws JsonParseException {
				return readEntry(json, typeOfT, context);
			}
			
			public TypeEntry readEntry(JsonElement json,
					Type typeOfT, JsonDeserializationContext context)
					throws JsonParseException {
				
				// With the raw ArrayList type, elements come back as Object, which Gson yields as
				// String for JSON strings.
				Type stringListType = new ArrayList<String>().getClass();
				@SuppressWarnings("unchecked")
				List<String> subTypeList = (List<String>) context.deserialize(json.getAsJsonObject().get("subTypeList"), stringListType);
				
				// The entry has no factory; the restore code only reads its subTypes and builds
				// factories through registerClass.
				TypeEntry entry = new TypeEntry();
				entry.subTypes = subTypeList;
				return entry;
			}
			
			public JsonElement serialize(TypeEntry src, Type typeOfSrc,
					JsonSerializationContext context) {
				JsonObject je = new JsonObject();
				
				JsonElement subTypeListJsonTree = context.serialize(src.subTypes);
				
				je.add("subTypeList", subTypeListJsonTree);
				return je;
			}

		}
	}
	
	private static class SavedState {
		HashMap<String, TypeEntry> entries;
	}
	
	public static synchronized void registerClass(Class<?> baseClass) {
		String baseClassName = baseClass.getName();
		// A duplicate registration is ignored, so the builder never gets two factories for one
		// base class.
		if(adapterRegistry.containsKey(baseClassName)) {
			return;
		}
		
		// RuntimeTypeAdapterFactory.of uses the default "type" field to store each object's
		// subtype label in JSON.
		com.google.gson.typeadapters.RuntimeTypeAdapterFactory typeAdapter = com.google.gson.typeadapters.RuntimeTypeAdapterFactory.of(baseClass);
		TypeEntry entry = new TypeEntry(typeAdapter);
		adapterRegistry.put(baseClass.getName(), entry);
		
		// Gson instances already built by getGson do not see this factory.
		gsonBuilder.registerTypeAdapterFactory(typeAdapter);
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
		// Never null here, because registerClass has just ensured an entry for this base class.
		TypeEntry entry = adapterRegistry.get(baseClass.getName());
		if(entry.subTypes.contains(subClassName)) { //already registered
			return;
		}
		
		// The name is recorded before registerSubtype is called, so saveState persists it even if
		// that call throws.
		entry.subTypes.add(subClassName);
		
		// At this point, we have a reference to the TypeAdapter
		// So now add the sub type to it
		((com.google.gson.typeadapters.RuntimeTypeAdapterFactory) entry.typeAdapter).registerSubtype(subType);
	}
	
	public static synchronized void saveState() {
		com.google.gson.Gson gson = buildGson();
		
		SavedState savedState = new SavedState();
		// The live registry map is serialized directly, while the class lock is held.
		savedState.entries = adapterRegistry;
				
		String saved = gson.toJson(savedState);
		
		SharedPreferences sp = BritannicaAppliction.getInstance().getSharedPreferences(prefKey, Context.MODE_PRIVATE);

		// commit writes synchronously, so the state is on disk when this returns.
		sp.edit()
			.putString(adaptersKey, saved)
			.commit();
	}
	
	public static synchronized void clearState() {
		SharedPreferences sp = BritannicaAppliction.getInstance().getSharedPreferences(prefKey, Context.MODE_PRIVATE);
		// Clearing writes an empty string, which the static initializer treats as no saved state.
		sp.edit()
			.putString(adaptersKey, "")
			.commit();
	}
	
	private static com.google.gson.Gson buildGson() {
		GsonBuilder gb = new GsonBuilder();
		gb.registerTypeAdapter(TypeEntry.class, new TypeEntry.SubTypeListAdapter());
		gb.enableComplexMapKeySerialization();
		return gb.create();
	}
	
	public static com.google.gson.Gson getGson() {
		// A new Gson is built from the shared builder on every call.
		return gsonBuilder.create();
	}
}
