package app.im;

/** What a chat view reports back to the screen hosting it (see RoomPresenterListener). */
public interface ChatPresenter {
}
