// Stand-in for Minecraft's NonNullList: a fixed-size list whose clear() refills the default.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    private NonNullList(List<E> list, E defaultValue) { this.list = list; this.defaultValue = defaultValue; }

    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, defaultValue)), defaultValue);
    }

    public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>(), null); }

    @Override public E get(int i) { return list.get(i); }
    /**
     * Backed by an ArrayList, so add works and null is accepted, while Minecraft's withSize list
     * rejects both.
     */
    @Override public E set(int i, E e) { return list.set(i, e); }
    @Override public void add(int i, E e) { list.add(i, e); }
    @Override public int size() { return list.size(); }

    @Override
    public void clear() {
        if (defaultValue == null) list.clear();
        else Collections.fill(list, defaultValue);
    }
}
