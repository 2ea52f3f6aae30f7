package de.landarex.penguindevelopers.twokindsviewer;

/**
 * A module of the app that this part of it names only as a field type.
 */
public class deviantart {
}
