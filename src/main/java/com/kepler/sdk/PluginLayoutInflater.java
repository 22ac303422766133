package com.kepler.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A LayoutInflater whose factory passes every tag to a replaceable ViewCreator. When that returns
 * null, LayoutInflater falls back to its own view creation.
 */
public final class PluginLayoutInflater
        extends LayoutInflater {

    public ViewCreator creator;

    /**
     * Creates a new instance.
     *
     * <p>
     * Caution: will fail to create plugin views unless {@link #setCreator(ViewCreator)} is called.
     * </p>
     *
     * @param ctx
     *                Surrounding context.
     */
    public PluginLayoutInflater(final Context ctx) {
        this(ctx, null);
    }

    /**
     * Creates a new instance.
     *
     * @param ctx
     *                Surrounding context, typically the context provided to the View, Fragment or Activity that uses
     *                this layout inflater.
     * @param creator
     *                Custom view creator that will be respected by this {@link PluginLayoutInflater}.
     */
    public PluginLayoutInflater(final Context ctx, final ViewCreator creator) {
        super(ctx);

        this.setCreator(creator);

        // The factory reads this.creator on every call, so a later setCreator still takes effect.
        this.installFactory();
    }

    public static boolean isFactory2Available() {
        // Always true, so the Factory2 path is always tried first.
        return true;
    }

    /**
     * A static bridge through which the anonymous factories reach createView.
     */
    public static View delegateCreateView(final PluginLayoutInflater inflater, final View parent, final String name, final Context ctx, final AttributeSet attrs) {
        return inflater.createView(parent, name, ctx, attrs);
    }

    /**
     * Performs the actual inflation.
     *
     * @param parent
     *                Optional parent {@code View} into which the inflated {@code View} heirarchy will be added.
     * @param name
     *                Name of {@code View} source code class that will be inflated.
     * @param ctx
     *                Surrounding context.
     * @param attrs
     *                Attribute set describing the {@code View} to be inflated.
     */
    public final View createView(final View parent, final String name, final Context ctx, final AttributeSet attrs) {
        // With no creator, null leaves the tag to default inflation.
        if (this.creator == null) {
            return null;
        }

        View v = null;
        try {
            v = this.creator.createView(parent, name, ctx, attrs);
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
        return v;
    }

    @SuppressLint({ "InlinedApi", "NewApi" })
    public final void installFactory() {
        boolean factory2Installed = false;

        if (PluginLayoutInflater.isFactory2Available()) {
            try {
                // setFactory2 throws IllegalStateException if this inflater already has a factory.
                // The catch below then falls back to setFactory.
                this.setFactory2(new LayoutInflater.Factory2() {
                    @Override
                    public View onCreateView(final View parent, final String name, final Context ctx, final AttributeSet attrs) {
                        return PluginLayoutInflater.delegateCreateView(PluginLayoutInflater.this, parent, name, ctx, attrs);
                    }

                    @Override
                    public View onCreateView(final String name, final Context ctx, final AttributeSet attrs) {
                        // The parentless overload always declines.
                        return null;
                    }
                });
                factory2Installed = true;
            } catch (Throwable e) {
                // fall back to the plain factory below
            }
        }

        if (!factory2Installed) {
            this.setFactory(new LayoutInflater.Factory() {
                @Override
                public View onCreateView(final String name, final Context ctx, final AttributeSet attrs) {
                    // The plain Factory supplies no parent, so the creator receives null.
                    return PluginLayoutInflater.delegateCreateView(PluginLayoutInflater.this, null, name, ctx, attrs);
                }
            });
        }
    }

    /**
     * Interface that describes the methods need by an <span class="caps">API</span> making use of the plugin layout
     * inflater.
     *
     */
    public interface ViewCreator {
        /**
         * Creates a custom {@code View} subclass.
         *
         * @param parent
         *                {@code View} into which instantiated {@code View} will be added.
         * @param name
         *                {@code View}'s class' fully qualified name.
         * @param ctx
         *                Surrounding context.
         * @param attrs
         *                Attribute set that may be used to configured the instantiated {@code View}.
         */
        public View createView(View parent, String name, Context ctx, AttributeSet attrs) throws ClassNotFoundException;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LayoutInflater cloneInContext(final Context ctx) {
        return null;
    }

    /**
     * Injects a {@link PluginLayoutInflater.ViewCreator} which will be used to create {@code View} instances.
     *
     * @param creator
     *                New view creator; may be {@code null}
     */
    public void setCreator(final ViewCreator creator) {
        // Passing null turns off custom view creation.
        this.creator = creator;
    }
}
