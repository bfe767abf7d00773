/*
 * Holds a long id and a name. The only constructor takes both values, so the class has no
 * no-argument constructor.
 */
package me.welrenor.spcharedittool.bean;

/**
 * The user named by an @mention; the input holds it as a span over the "@name" text.
 */
public class User {
    /**
     * The fields are not final, so setId and setName can change them after construction.
     */
    private long id;
    private String name;

    public User(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
