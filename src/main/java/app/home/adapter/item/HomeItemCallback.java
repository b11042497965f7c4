package app.home.adapter.item;

/**Marker type for the listener that is notified when a home item is clicked*/
public interface HomeItemCallback {
}
