/*
 * Turns a parsed response that holds a root model and lists of related models into a linked object
 * graph, and moves such graphs in and out of an Android Bundle. getRootModel first gathers every
 * model from the subclass's fields into one map keyed by API URI. populateSideloads then sets each
 * field marked SideloadKey to the map entry whose URI sits in a named sibling field. Bundling
 * stores each model flat under its own URI, with the root URI or URIs under fixed keys. Unbundling
 * rebuilds the map and relinks the models the same way.
 */
package com.fenvedex.network.response;

import android.os.Bundle;
import android.os.Parcelable;

import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.model.ParcelableModel;
import com.fenvedex.network.model.SideloadedModel;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A class to model a JSON response which can wrap a model and its sideloads.
 * <pre>
 * {@code
 * public final class ExampleModelResponse extends Sideloader<ExampleModel> {
 *     ExampleModel model;
 *     SideloadedModel side;
 * }
 * }
 * </pre>
 *
 * Only one field may be annotated as a {@link com.fenvedex.network.SideloadRoot},
 * but it may or may not be an array. Any fields of arrays of {@link com.fenvedex.network.model.SideloadedModel}
 * will be added to the master side load map.
 *
 * @param <T> The root level model to return in response.
 */
public abstract class Sideloader<T> implements Wrapper {

    /**
     * Fixed bundle keys for the root URI and for the ordered root-array URIs. mapSideBundle
     * ignores them because their values are strings.
     */
    private final static String ROOT_KEY = "ROOT_KEY";
    private final static String ROOT_ARRAY_KEY = "ROOT_ARRAY_KEY";

    @SuppressWarnings("unchecked")
    @Override
    public final T getRootModel() {

        Object root = null;
        HashMap<String, SideloadedModel> sideloads = new HashMap<String, SideloadedModel>();

        Class<?> cls = this.getClass();
        try {
            // getDeclaredFields covers only the concrete subclass's own fields, not inherited
            // ones, and setAccessible allows private or package-private fields to be read.
            for (Field field : cls.getDeclaredFields()) {
                field.setAccessible(true);
                Object obj = field.get(this);

                // The root is also put in the map so other models can link to it, and an array
                // root adds each element under its URI.
                if(field.isAnnotationPresent(SideloadRoot.class)) {
                    root = obj;
                    if(root.getClass().isArray()) {
                        mapSideArrays(sideloads, (SideloadedModel[]) root);
                    } else {
                        sideloads.put(((SideloadedModel) root).getApiUri(), (SideloadedModel) root);
                    }
                } else if(obj instanceof SideloadedModel[]) {
                    mapSideArrays(sideloads, (SideloadedModel[]) obj);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

        // Linking runs only after every field has been mapped, so references to models read from
        // later fields still resolve.
        populateSideloads(sideloads);
        return (T) root;
    }

    /**
     * Recursively populates fields annotated with {@link com.fenvedex.network.SideloadKey},
     * from the sideloaded model map.
     * @param sideloads map of sideloaded models.
     */
    private static void populateSideloads(Map<String, ? extends SideloadedModel> sideloads) {
        for(Map.Entry<String, ? extends SideloadedModel> sl : sideloads.entrySet()) {
            populateSideloads(sl.getValue(), sideloads);
        }
    }

    /**
     * Gets all of the {@link com.fenvedex.network.SideloadKey} annotated fields in a ParcelableModel,
     * and maps the api uri. Then inspects every ParcelableModel in the model chain.
     *
     * @param object Parcelable model to populate.
     * @param sideloads all the sideloaded models.
     */
    private static void populateSideloads(Object object, Map<String, ? extends SideloadedModel> sideloads) {
        Class<?> cls = object.getClass();
        try {
            // getFields sees only public fields, inherited ones included, so linked fields and
            // their URI fields must be public.
            for (Field field : cls.getFields()) {
                if(field.isAnnotationPresent(SideloadKey.class)) {
                    SideloadKey sl = field.getAnnotation(SideloadKey.class);
                    // The annotation names the field that holds the URI. For example,
                    // @SideloadKey("team_url") on team, with team_url equal to "/teams/5", sets
                    // team to the map entry for "/teams/5". If no such public field exists, the
                    // code throws RuntimeException.
                    String url = sl.value();
                    Field urlField = cls.getField(url);
                    Object urlKey = urlField.get(object);
                    if(urlKey instanceof String[]) {
                        String[] apis = (String[]) urlKey;
                        // Creates an array of the linked field's element type with one slot per
                        // URI, in order. For URIs ["/a", "/b"] with only "/a" mapped, the result
                        // is [modelA, null].
                        Object[] models = (Object[]) Array.newInstance(field.getType().getComponentType(), apis.length);
                        for(int i = 0; i < models.length; i++) {
                            models[i] = sideloads.get(apis[i]);
                        }
                        field.set(object, models);
                    } else if(urlKey instanceof String){
                        String api = (String) urlKey;
                        field.set(object, sideloads.get(api));
                    }
                } else {
                    // Unmarked fields are followed only when they hold a ParcelableModel, so
                    // nested models get their own links filled too.
                    Object fieldObject = field.get(object);
                    if(fieldObject != null && ParcelableModel.class.isAssignableFrom(fieldObject.getClass())) {
                        populateSideloads(fieldObject, sideloads);
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T extends SideloadedModel> Bundle bundleModel(T model) {

        // Returns null for a null model. Otherwise the bundle holds the root URI under ROOT_KEY
        // plus the model and every model it links to.
        if(model == null) return null;

        Bundle bundle = new Bundle();
        bundle.putString(ROOT_KEY, model.api_uri);
        bundleModel(model, bundle);
        return bundle;
    }

    public static <T extends SideloadedModel> Bundle bundleModelArray(T[] models) {

        if(models == null) return null;

        Bundle bundle = new Bundle();
        String[] keys = new String[models.length];
        // The keys keep the array's order so unbundling can restore it, which means each element
        // must be non-null.
        for(int i = 0; i < keys.length; i++) keys[i] = models[i].api_uri;
        bundle.putStringArray(ROOT_ARRAY_KEY, keys);

        bundleModelArray(models, bundle);
        return bundle;
    }

    /**
     * Adds a parcelable model to a bundle using the models api-uri.
     * As well as any of its sideloaded models.
     * @param model ParcelableModel
     * @param bundle Bundle of models.
     */
    private static void bundleModel(SideloadedModel model, Bundle bundle) {
        if(model == null) return;
        // Stores each model only once under its URI. The containsKey check also ends the recursion
        // when models link back to each other.
        if(!bundle.containsKey(model.api_uri)) {
            bundle.putParcelable(model.api_uri, model);
            Class<?> cls = model.getClass();
            try {
                for (Field field : cls.getFields()) {
                    if (field.isAnnotationPresent(SideloadKey.class)) {
                        Object fieldModel = field.get(model);
                        if(fieldModel == null) continue; // skip null
                        if(field.getType().isArray()) {
                            bundleModelArray((SideloadedModel[]) fieldModel, bundle);
                        } else {
                            bundleModel((SideloadedModel) fieldModel, bundle);
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static <T extends SideloadedModel> void bundleModelArray(T[] models, Bundle bundle) {
        for(T model : models) {
            bundleModel(model, bundle);
        }
    }

    public static <T extends SideloadedModel> T unbundleModel(Bundle bundle) {
        if(bundle == null) return null;
        // Rebuilds the URI map from the bundle, looks up the root by the saved ROOT_KEY, then
        // relinks every model before returning it.
        HashMap<String, SideloadedModel> map = new HashMap<String, SideloadedModel>();
        mapSideBundle(map, bundle);
        final String key = bundle.getString(ROOT_KEY);
        T model = (T) map.get(key);
        populateSideloads(map);
        return model;
    }

    public static <T extends SideloadedModel> List<T> unbundleModelAsList(Bundle bundle) {
        if(bundle == null) return null;
        HashMap<String, SideloadedModel> map = new HashMap<String, SideloadedModel>();
        mapSideBundle(map, bundle);
        String[] keys = bundle.getStringArray(ROOT_ARRAY_KEY);
        // The list keeps the order saved under ROOT_ARRAY_KEY, and a URI with no model in the
        // bundle yields a null element.
        List<T> models = new ArrayList<T>(keys.length);
        for(String key : keys) {
            models.add((T) map.get(key));
        }
        populateSideloads(map);
        return models;
    }

    public static <T extends SideloadedModel> T[] unbundleModelArray(Bundle bundle, Parcelable.Creator<T> creator) {
        if(bundle == null || creator == null) return null;
        HashMap<String, SideloadedModel> map = new HashMap<String, SideloadedModel>();
        mapSideBundle(map, bundle);
        String[] keys = bundle.getStringArray(ROOT_ARRAY_KEY);
        // The creator supplies an array of the concrete element type, which generic code cannot
        // allocate itself.
        T[] models = creator.newArray(keys.length);
        for(int i = 0; i < models.length; i++) {
            models[i] = (T) map.get(keys[i]);
        }
        populateSideloads(map);
        return models;
    }

    private static void mapSideArrays(HashMap<String, SideloadedModel> map, SideloadedModel[] array) {
        if(array != null) {
            for (SideloadedModel pm : array) {
                // Every model needs an API URI to be keyed, so a null URI throws. A null array
                // adds nothing.
                if (pm.getApiUri() == null) throw new RuntimeException("No API URI for " + array.toString());
                map.put(pm.getApiUri(), pm);
            }
        }
    }

    private static void mapSideBundle(Map<String, SideloadedModel> map, Bundle bundle) {
        for(String key : bundle.keySet()) {
            // Only model entries are taken, which leaves out the ROOT_KEY and ROOT_ARRAY_KEY
            // strings.
            if(bundle.get(key) instanceof SideloadedModel) {
                map.put(key, (SideloadedModel) bundle.getParcelable(key));
            }
        }
    }
}
