package de.rallerel.KartinaDroidSmartTv.utils;

class EmptyStub {
}
