// Stand-in for butterknife.ButterKnife (the one class of com.jakewharton:butterknife, left out of the pom).
// The served butterknife-runtime/-annotations 10.2.3 carry everything else. This class binds both kinds
// of screens in the tree: 8.x+ screens through their generated X_ViewBinding(X, View) classes, and
// 7.x screens (@Bind) through their generated X$$ViewBinder classes (ViewBinder, Finder, unbind(Object)).
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ButterKnife {
  private ButterKnife() {
  }

  /** 7.x: the generated X$$ViewBinder classes implement this. */
  public interface ViewBinder<T> {
    void bind(Finder finder, T target, Object source);

    void unbind(T target);
  }

  /** 7.x: how a ViewBinder finds views in its source (a View, an Activity or a Dialog). */
  public enum Finder {
    VIEW {
      @Override protected View findView(Object source, int id) {
        return ((View) source).findViewById(id);
      }
    },
    ACTIVITY {
      @Override protected View findView(Object source, int id) {
        return ((Activity) source).findViewById(id);
      }
    },
    DIALOG {
      @Override protected View findView(Object source, int id) {
        return ((Dialog) source).findViewById(id);
      }
    };

    protected abstract View findView(Object source, int id);

    public <T> T findRequiredView(Object source, int id, String who) {
      View view = findView(source, id);
      if (view == null) {
        throw new IllegalStateException("Required view with ID " + id + " for " + who
            + " was not found. If this view is optional add '@Nullable' annotation.");
      }
      @SuppressWarnings("unchecked") T result = (T) view;
      return result;
    }

    public <T> T findOptionalView(Object source, int id, String who) {
      @SuppressWarnings("unchecked") T result = (T) findView(source, id);
      return result;
    }

    @SuppressWarnings("unchecked")
    public <T> T castView(View view, int id, String who) {
      try {
        return (T) view;
      } catch (ClassCastException e) {
        throw new IllegalStateException("View with ID " + id + " for " + who + " was of the wrong type.", e);
      }
    }

    @SuppressWarnings("unchecked")
    public <T> T castParam(Object value, String from, int fromPos, String to, int toPos) {
      return (T) value;
    }
  }

  private static final Map<Class<?>, Object> BINDERS = new LinkedHashMap<>();
  private static final Object NONE = new Object();

  public static Unbinder bind(Activity target) {
    return bind(target, target.getWindow().getDecorView(), target, Finder.ACTIVITY);
  }

  public static Unbinder bind(View target) {
    return bind(target, target, target, Finder.VIEW);
  }

  public static Unbinder bind(Dialog target) {
    return bind(target, target.getWindow().getDecorView(), target, Finder.DIALOG);
  }

  public static Unbinder bind(Object target, Activity source) {
    return bind(target, source.getWindow().getDecorView(), source, Finder.ACTIVITY);
  }

  public static Unbinder bind(Object target, View source) {
    return bind(target, source, source, Finder.VIEW);
  }

  public static Unbinder bind(Object target, Dialog source) {
    return bind(target, source.getWindow().getDecorView(), source, Finder.DIALOG);
  }

  /** 7.x: clears the fields that bind set. */
  @SuppressWarnings("unchecked")
  public static void unbind(Object target) {
    Object binder = binderFor(target.getClass());
    if (binder instanceof ViewBinder) {
      ((ViewBinder<Object>) binder).unbind(target);
    }
  }

  @SuppressWarnings("unchecked")
  private static Unbinder bind(Object target, View root, Object source, Finder finder) {
    Object binder = binderFor(target.getClass());
    if (binder instanceof ViewBinder) {
      final ViewBinder<Object> viewBinder = (ViewBinder<Object>) binder;
      final Object bound = target;
      viewBinder.bind(finder, target, source);
      // ButterKnife 7's bind returned nothing and was undone with the static unbind(target); here
      // a 7.x binding also hands back an Unbinder whose unbind calls the binder's unbind on the
      // same target.
      return () -> viewBinder.unbind(bound);
    }
    if (binder instanceof Constructor) {
      try {
        return (Unbinder) ((Constructor<?>) binder).newInstance(target, root);
      } catch (IllegalAccessException | InstantiationException e) {
        throw new RuntimeException("Unable to invoke " + binder, e);
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) throw (RuntimeException) cause;
        if (cause instanceof Error) throw (Error) cause;
        throw new RuntimeException("Unable to create binding instance.", cause);
      }
    }
    return Unbinder.EMPTY;
  }

  /** The X$$ViewBinder instance or the X_ViewBinding(X, View) constructor for a class or its nearest superclass. */
  private static synchronized Object binderFor(Class<?> cls) {
    Object cached = BINDERS.get(cls);
    if (cached != null) return cached == NONE ? null : cached;
    String name = cls.getName();
    Object found = null;
    if (!name.startsWith("android.") && !name.startsWith("androidx.") && !name.startsWith("java.")) {
      ClassLoader loader = cls.getClassLoader();
      try {
        // Unlike ButterKnife 10, which only looks up an X_ViewBinding class, this stub first tries
        // an X$$ViewBinder made with its no-argument constructor, as ButterKnife 7 did, and falls
        // back to X_ViewBinding only when no such class exists.
        found = Class.forName(name + "$$ViewBinder", true, loader).getDeclaredConstructor().newInstance();
      } catch (ClassNotFoundException e) {
        try {
          Class<?> binding = Class.forName(name + "_ViewBinding", true, loader);
          found = binding.getConstructor(cls, View.class);
        } catch (ClassNotFoundException e2) {
          Class<?> superclass = cls.getSuperclass();
          found = superclass == null ? null : binderFor(superclass);
        } catch (NoSuchMethodException e2) {
          throw new RuntimeException("Unable to find binding constructor for " + name, e2);
        }
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to create view binder for " + name, e);
      }
    }
    BINDERS.put(cls, found == null ? NONE : found);
    return found;
  }
}
