/*
 * MRAID 2.0 for zenvovel ads. MraidWebViewClient serves this file for any request whose path
 * ends in "mraid.js". The creative talks to window.mraid; the SDK (MraidWebView) pushes state
 * into window.mraidbridge with injected calls, and receives commands as navigations to
 * mraid://<command>?<params>, one at a time: the next command leaves only after the SDK has
 * answered the previous one with nativeCallComplete.
 */
(function () {
    var mraid = window.mraid = {};
    var bridge = window.mraidbridge = {};

    var state = 'loading';
    var placementType = '';
    var viewable = false;
    var supports = {};
    var screenSize = { width: 0, height: 0 };
    var maxSize = { width: 0, height: 0 };
    var defaultPosition = { x: 0, y: 0, width: 0, height: 0 };
    var currentPosition = { x: 0, y: 0, width: 0, height: 0 };
    var orientationProperties = { allowOrientationChange: true, forceOrientation: 'none' };
    var listeners = {};
    var queue = [];
    var busy = false;

    function fire(event, args) {
        (listeners[event] || []).slice().forEach(function (listener) {
            listener.apply(window, args || []);
        });
    }

    function send() {
        if (busy || queue.length === 0) return;
        busy = true;
        window.location = queue.shift();
    }

    function execute(command, params) {
        var query = Object.keys(params || {}).map(function (key) {
            return encodeURIComponent(key) + '=' + encodeURIComponent(params[key]);
        }).join('&');
        queue.push('mraid://' + command + (query ? '?' + query : ''));
        send();
    }

    /* Calls from the SDK. */
    bridge.setPlacementType = function (type) { placementType = type; };
    bridge.setSupports = function (sms, tel, calendar, storePicture, inlineVideo) {
        supports = { sms: sms, tel: tel, calendar: calendar, storePicture: storePicture, inlineVideo: inlineVideo };
    };
    bridge.setScreenSize = function (width, height) { screenSize = { width: width, height: height }; };
    bridge.setMaxSize = function (width, height) { maxSize = { width: width, height: height }; };
    bridge.setDefaultPosition = function (x, y, width, height) {
        defaultPosition = { x: x, y: y, width: width, height: height };
    };
    bridge.setCurrentPosition = function (x, y, width, height) {
        currentPosition = { x: x, y: y, width: width, height: height };
    };
    bridge.setIsViewable = function (isViewable) {
        if (viewable === isViewable) return;
        viewable = isViewable;
        fire('viewableChange', [viewable]);
    };
    bridge.setState = function (newState) {
        if (state === newState) return;
        state = newState;
        fire('stateChange', [state]);
    };
    bridge.notifySizeChangeEvent = function (width, height) { fire('sizeChange', [width, height]); };
    bridge.notifyReadyEvent = function () { fire('ready'); };
    bridge.notifyErrorEvent = function (action, message) { fire('error', [message, action]); };
    bridge.nativeCallComplete = function () {
        busy = false;
        send();
    };

    /* The creative's API. */
    mraid.getVersion = function () { return '2.0'; };
    mraid.addEventListener = function (event, listener) {
        (listeners[event] = listeners[event] || []).push(listener);
    };
    mraid.removeEventListener = function (event, listener) {
        if (!listeners[event]) return;
        listeners[event] = listener ? listeners[event].filter(function (l) { return l !== listener; }) : [];
    };
    mraid.getState = function () { return state; };
    mraid.getPlacementType = function () { return placementType; };
    mraid.isViewable = function () { return viewable; };
    mraid.supports = function (feature) { return supports[feature] === true; };
    mraid.getScreenSize = function () { return screenSize; };
    mraid.getMaxSize = function () { return maxSize; };
    mraid.getDefaultPosition = function () { return defaultPosition; };
    mraid.getCurrentPosition = function () { return currentPosition; };
    mraid.getOrientationProperties = function () { return orientationProperties; };
    mraid.setOrientationProperties = function (properties) {
        if (properties.allowOrientationChange !== undefined) {
            orientationProperties.allowOrientationChange = properties.allowOrientationChange;
        }
        if (properties.forceOrientation !== undefined) {
            orientationProperties.forceOrientation = properties.forceOrientation;
        }
        execute('setOrientationProperties', orientationProperties);
    };
    mraid.open = function (url) { execute('open', { url: url }); };
    mraid.close = function () { execute('close'); };
}());
