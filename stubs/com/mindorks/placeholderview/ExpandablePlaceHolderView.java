/*
 * Stand-in for PlaceHolderView's ExpandablePlaceHolderView (com.mindorks.placeholderview, not
 * served): a vertical list of annotated objects. For each added object it inflates its @Layout,
 * binds its @View and @Toggle fields, wires its @Click methods, sets its @ParentPosition and
 * @ChildPosition fields and calls its @Resolve method. The objects added after a @Parent are its
 * children, shown only while it is expanded; a click on its @Toggle view expands or collapses it
 * and calls its @Expand or @Collapse method; with @SingleTop, expanding one collapses the others.
 */
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.Collapse;
import com.mindorks.placeholderview.annotations.expand.Expand;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;
import com.mindorks.placeholderview.annotations.expand.SingleTop;
import com.mindorks.placeholderview.annotations.expand.Toggle;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds an expanding list from annotated objects by reflection: addView inflates each object's
 * layout, binds its annotated fields and click methods, then calls its resolve method, and each
 * non-parent object is filed under the most recently added parent, whose toggle view shows or
 * hides those children. Every row is a plain child of a vertical LinearLayout, inflated once and
 * never recycled, unlike the library's view, which is built on RecyclerView. Positions are written
 * into a row when it is added, and removeAllViews drops the parent records along with the views.
 */
public class ExpandablePlaceHolderView extends LinearLayout {

    private final List<ParentItem> parents = new ArrayList<>();

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addView(final Object resolver) {
        Class<?> type = resolver.getClass();
        android.view.View view = LayoutInflater.from(getContext())
                .inflate(type.getAnnotation(Layout.class).value(), this, false);
        final ParentItem parent;
        if (type.isAnnotationPresent(Parent.class)) {
            parent = new ParentItem(resolver);
            setPosition(resolver, ParentPosition.class, parents.size());
            parents.add(parent);
        } else {
            parent = parents.get(parents.size() - 1);
            setPosition(resolver, ParentPosition.class, parents.size() - 1);
            setPosition(resolver, ChildPosition.class, parent.children.size());
            parent.children.add(view);
            view.setVisibility(parent.expanded ? VISIBLE : GONE);
        }
        for (Field field : type.getDeclaredFields()) {
            View bind = field.getAnnotation(View.class);
            Toggle toggle = field.getAnnotation(Toggle.class);
            if (bind != null) {
                set(field, resolver, view.findViewById(bind.value()));
            }
            if (toggle != null) {
                android.view.View toggleView = view.findViewById(toggle.value());
                set(field, resolver, toggleView);
                toggleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        toggle(parent);
                    }
                });
            }
        }
        for (final Method method : type.getDeclaredMethods()) {
            Click click = method.getAnnotation(Click.class);
            if (click != null) {
                view.findViewById(click.value()).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        invoke(resolver, method);
                    }
                });
            }
        }
        super.addView(view);
        call(resolver, Resolve.class);
    }

    @Override
    public void removeAllViews() {
        parents.clear();
        super.removeAllViews();
    }

    private void toggle(ParentItem item) {
        if (item.expanded) {
            setExpanded(item, false);
            return;
        }
        if (item.resolver.getClass().isAnnotationPresent(SingleTop.class)) {
            for (ParentItem other : parents) {
                if (other.expanded) {
                    setExpanded(other, false);
                }
            }
        }
        setExpanded(item, true);
    }

    private void setExpanded(ParentItem item, boolean expanded) {
        item.expanded = expanded;
        for (android.view.View child : item.children) {
            child.setVisibility(expanded ? VISIBLE : GONE);
        }
        call(item.resolver, expanded ? Expand.class : Collapse.class);
    }

    private static void setPosition(Object resolver, Class<? extends Annotation> annotation, int position) {
        for (Field field : resolver.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(annotation)) {
                set(field, resolver, position);
            }
        }
    }

    private static void call(Object resolver, Class<? extends Annotation> annotation) {
        for (Method method : resolver.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(annotation)) {
                invoke(resolver, method);
            }
        }
    }

    private static void set(Field field, Object resolver, Object value) {
        try {
            accessible(field).set(resolver, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void invoke(Object resolver, Method method) {
        try {
            accessible(method).invoke(resolver);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }

    private static <T extends AccessibleObject> T accessible(T member) {
        member.setAccessible(true);
        return member;
    }

    private static class ParentItem {
        final Object resolver;
        final List<android.view.View> children = new ArrayList<>();
        boolean expanded;

        ParentItem(Object resolver) {
            this.resolver = resolver;
        }
    }
}
