package de.rallerel.KartinaDroidSmartTv;

// Indexed access to thumbnail sources
public interface ChannelProvider {
    int getCount();
    ThumbnailSource getItem(int position);
}
