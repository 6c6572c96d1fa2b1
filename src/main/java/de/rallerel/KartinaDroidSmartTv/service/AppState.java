/*
 * Holds browsing state in one shared instance: genre, VOD, title, description and track lists,
 * each with a selected index, plus a search query and its results. Each setter stores the caller's
 * lists by reference, so later changes to those lists show here. Each setter also raises a flag
 * saying that part was set. Getters hand back the same list objects, and nothing in the class
 * lowers a flag once it is raised.
 */
package de.rallerel.KartinaDroidSmartTv.service;

import java.util.ArrayList;

public class AppState {
    private String query;
    private ArrayList<String> genres;
    private boolean genresLoaded;
    private static AppState instance = null;
    private ArrayList<String> titles;
    private ArrayList<String> descriptions;
    private int trackIndex;
    private boolean hasTracks;
    private ArrayList<String> tracks;
    private ArrayList<String> results;
    private boolean hasTitles;
    private int genreIndex;
    private boolean hasQuery;
    private int vodIndex;
    private int titleIndex;
    private ArrayList<String> vods;
    private boolean hasVods;

    /**
     * Start state: every list is null, every index is -1 and every flag is false. Callers should
     * check the matching has or isGenresLoaded flag before using a list or an index.
     */
    public AppState() {
        this.vods = null;
        this.genreIndex = -1;
        this.vodIndex = -1;
        this.titleIndex = -1;
        this.trackIndex = -1;
        this.query = "";
        this.genres = null;
        this.genresLoaded = false;
        this.hasVods = false;
        this.hasTitles = false;
        this.hasTracks = false;
        this.hasQuery = false;
        this.titles = null;
        this.descriptions = null;
        this.tracks = null;
        this.results = null;
    }

    /**
     * Creates the shared instance lazily on the first call and returns that same object
     * afterwards. State is shared only through this method, because the constructor stays public
     * and can make separate instances.
     */
    public static AppState getInstance() {
        if(instance == null) {
            instance = new AppState();
        }

        return instance;
    }

    public int getVodIndex() {
        return this.vodIndex;
    }

    public void setQuery(String query) {
        this.query = query;
        this.hasQuery = true;
    }

    public void setTracks(ArrayList<String> tracks, int trackIndex) {
        this.tracks = tracks;
        this.trackIndex = trackIndex;
        this.hasTracks = true;
    }

    /**
     * Also replaces the query and raises hasQuery, so a results update counts as a query being set
     * even if setQuery is never called.
     */
    public void setResults(ArrayList<String> results, String query) {
        this.results = results;
        this.query = query;
        this.hasQuery = true;
    }

    /**
     * Both lists are stored as given. Nothing checks that their sizes match or that titleIndex is
     * in range.
     */
    public void setTitlesAndDescriptions(ArrayList<String> titles, ArrayList<String> descriptions, int titleIndex) {
        this.titles = titles;
        this.descriptions = descriptions;
        this.titleIndex = titleIndex;
        this.hasTitles = true;
    }

    public int getTrackIndex() {
        return this.trackIndex;
    }

    public void setGenres(ArrayList<String> genres, int genreIndex) {
        this.genres = genres;
        this.genreIndex = genreIndex;
        this.genresLoaded = true;
    }

    public void setVods(ArrayList<String> vods, int vodIndex) {
        this.vods = vods;
        this.vodIndex = vodIndex;
        this.hasVods = true;
    }

    public boolean isGenresLoaded() {
        return this.genresLoaded;
    }

    public int getGenreIndex() {
        return this.genreIndex;
    }

    public int getTitleIndex() {
        return this.titleIndex;
    }

    public ArrayList<String> getGenres() {
        return this.genres;
    }

    public ArrayList<String> getResults() {
        return this.results;
    }

    public ArrayList<String> getVods() {
        return this.vods;
    }

    public String getQuery() {
        return this.query;
    }

    public boolean hasQuery() {
        return this.hasQuery;
    }

    public boolean hasTracks() {
        return this.hasTracks;
    }

    public boolean hasVods() {
        return this.hasVods;
    }

    public ArrayList<String> getTitles() {
        return this.titles;
    }

    public ArrayList<String> getTracks() {
        return this.tracks;
    }

    public boolean hasTitles() {
        return this.hasTitles;
    }

    public ArrayList<String> getDescriptions() {
        return this.descriptions;
    }
}
